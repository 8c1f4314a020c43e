/*
 * Runs download, image upload and hot upgrade against a JDK HttpServer on a free local port. The
 * server serves bodies from the files map, 404 for unknown paths, and records each POST's URI and
 * body in posts. Each body is sent in two halves with a pause between them, so partial reads show
 * up as wrong data. Tests then wait in real time for the page notices or the files written under
 * the app's game folder.
 */
package com.velsatec.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Download, upload and hot upgrade, against a server on this machine. */
public class ServerJobsTest extends GameTest {
    private HttpServer server;
    private String base;
    private final Map<String, byte[]> files = new HashMap<>();
    private final BlockingQueue<String[]> posts = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("POST")) {
                // The body is read as ASCII because the upload sends a URL-encoded form. The URI
                // keeps its query for the assertion.
                posts.add(new String[]{exchange.getRequestURI().toString(), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII)});
            }
            byte[] body = files.get(path);
            // A length of -1 tells HttpServer there is no body, which fits the 404 case.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                //the body comes in two parts, as over a network
                try (OutputStream out = exchange.getResponseBody()) {
                    // For 6000 bytes this writes 3000, flushes, waits 100 ms and writes the other
                    // 3000.
                    out.write(body, 0, body.length / 2);
                    out.flush();
                    Thread.sleep(100);
                    out.write(body, body.length / 2, body.length - body.length / 2);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Sent here so every test's notices are evaluated.
        page("js://start");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadHandsTheWholeBodyToThePage() {
        byte[] image = new byte[6000];
        // A fixed seed gives the same bytes each run.
        new Random(7).nextBytes(image);
        files.put("/face.png", image);
        String url = base + "/face.png";
        // The expected data is a PNG data URL of the exact bytes, so a body cut at the first half
        // would not match.
        String data = "data:image/png;base64," + Base64.getEncoder().encodeToString(image);
        page("js://download?url=" + url);
        waitForNotice("downloadfacebook", url, data);
        //an apostrophe in the url stays text in the notice's script
        files.put("/o'neil.png", image);
        page("js://download?url=" + base + "/o'neil.png");
        // The escaped apostrophe keeps the literal notice from matching, so the data is read back
        // through noticeData instead.
        waitFor(() -> data.equals(noticeData("downloadfacebook", base + "/o'neil.png")));
    }

    @Test
    public void uploadPostsTheScaledImage() throws Exception {
        File picture = new File(activity.getFilesDir(), "picture.png");
        // The path is relative to the working directory, so the tests must run from the module
        // folder.
        Files.write(picture.toPath(), Files.readAllBytes(new File("src/main/res/drawable/logo.png").toPath()));
        files.put("/up", new byte[0]);
        // The server answers the upload with an empty 200 body.
        page("js://ftpimg?url=" + base + "/up&id=7&uid=u9&file=" + picture.getPath() + "&save=avatar&maxsize=100000&maxwidth=128");

        String[] post = posts.poll(10, TimeUnit.SECONDS);
        // The fields go into the query in the order save, uid, id.
        assertEquals("/up?save=avatar&uid=u9&id=7", post[0]);
        String form = URLDecoder.decode(post[1], StandardCharsets.UTF_8);
        assertTrue(form, form.startsWith("file="));
        // The form is "file=" followed by Base64, so substring(5) leaves only the encoded image.
        byte[] png = android.util.Base64.decode(form.substring(5), android.util.Base64.DEFAULT);
        // maxwidth=128 means the uploaded image is scaled to a width of 128.
        assertEquals(128, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        waitForNotice("ftpimg", "success", picture.getPath());
    }

    private String task(String name, String content) throws Exception {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        files.put("/v2/" + name, bytes);
        // Builds "name|size|md5", for example "js/main.js|10|" followed by the hex MD5 of "var v =
        // 2;", which is 10 bytes.
        return name + "|" + bytes.length + "|" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    }

    private void upgrade(String... tasks) {
        SCRIPTS.clear();
        page("js://gengxinready");
        for (String task : tasks) {
            // The task is encoded because it contains "|" and "/".
            page("js://gengxintask?task=" + Uri.encode(task));
        }
        // The url is the folder that the task names are fetched under.
        page("js://gengxinstart?url=" + base + "/v2");
    }

    @Test
    public void hotUpgradeDownloadsCheckedFilesAndTheNewStartPage() throws Exception {
        String page = "<html><body>v2</body></html>";
        // run_v2.html is stored as run.html, and the tasks include an md5_v2.json file.
        upgrade(task("js/main.js", "var v = 2;"), task("md5_v2.json", "{\"a\":{\"b\":{\"c\":1}}}"), task("run_v2.html", page));
        waitForNotice("upgrade", "restart", "success");
        File game = new File(activity.getFilesDir(), "velsatec");
        assertEquals("var v = 2;", Files.readString(new File(game, "js/main.js").toPath()));
        assertEquals(page, Files.readString(new File(game, "run.html").toPath()));
        // The progress notice gives each file's name and its byte size, here 10.
        assertTrue(SCRIPTS.contains(notice("upgrade", "progress", "{\"size\":10,\"file\":\"js/main.js\"}")));
    }

    @Test
    public void hotUpgradeFailures() throws Exception {
        String bad = "下载文件长度与实际长度不符或者内容有误";
        String good = task("a.js", "var a = 1;");
        // The length is right but the MD5 is wrong.
        upgrade(good.substring(0, good.lastIndexOf('|') + 1) + "0123456789abcdef0123456789abcdef");
        waitForNotice("upgrade", "fail", bad);
        // The MD5 is right but the length is wrong, 11 against the real 10.
        upgrade(good.replace("|10|", "|11|"));
        waitForNotice("upgrade", "fail", bad);
        // A task with only two fields is rejected as badly formed.
        upgrade("a.js|10");
        waitForNotice("upgrade", "fail", "下载任务格式错误");
        // A name that climbs out of the game folder is also rejected as badly formed, and the
        // check at the end confirms nothing was written outside it.
        upgrade("../evil.js|10|" + good.substring(good.lastIndexOf('|') + 1));
        waitForNotice("upgrade", "fail", "下载任务格式错误");
        // An md5_v2.json with a different shape from the one that passed above gives its own
        // error.
        upgrade(task("md5_v2.json", "{\"a\":1}"));
        waitForNotice("upgrade", "fail", "新版本校验文件下载报错");
        // Starting with no tasks fails with the plain text "fail".
        upgrade();
        waitForNotice("upgrade", "fail", "fail");
        assertFalse(new File(activity.getFilesDir(), "evil.js").exists());
    }
}
