/*
 * A game view that turns on JavaScript and file access from file URLs, so the local game page can
 * load and read its neighbouring files. It gives the page a Javascript bridge bound to the
 * activity, and it records whether the page has reported its start.
 */
package com.velsatec.youxi;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

//游戏网页容器: 加载本地游戏页面，并向页面注册 Javascript 桥
public class VelsatecGame extends WebView {
    //页面是否已通知 js://start
    private boolean finishLoaded = false;

    public VelsatecGame(Context context, YouxiActivity activity) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        //游戏从私有文件目录加载
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        // The name given here is the one the page calls, and GameTest.bridge looks the object up
        // by the same name.
        addJavascriptInterface(new Javascript(activity), "Javascript");
    }

    public boolean isFinishLoaded() {
        return finishLoaded;
    }

    public void onMarkFinishLoaded() {
        // Nothing here ever clears the flag, so a reloaded game gets a fresh view rather than a
        // reset one.
        finishLoaded = true;
    }
}
