package com.velsatec.youxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Date;

/** js://login with Facebook and LINE (their stand-ins), and js://logout. */
public class SignInTest extends GameTest {
    @Before
    public void pageStarted() {
        page("js://start");
    }

    /**
     * Token and profile live in static state, so without this reset one test's sign-in would reach
     * the next test.
     */
    @After
    public void signedOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * Expiry one hour ahead (3_600_000 ms) keeps the token unexpired for the whole test; Ann, 1001
     * and fb-token are the values the user info is checked against.
     */
    private static void signInToFacebook() {
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", new Date(System.currentTimeMillis() + 3_600_000)));
        Profile.setCurrentProfile(new Profile("1001", "Ann"));
    }

    /**
     * Parses the data of the login/userinfo notice; data that is not JSON makes JSONObject throw
     * and the test fail.
     */
    private static JSONObject userInfo() throws Exception {
        return new JSONObject(noticeData("login", "userinfo"));
    }

    @Test
    public void facebookWithNoAccountIsCanceled() {
        assertEquals("logining", page("js://login?type=facebook"));
        assertTrue(SCRIPTS.contains(notice("login", "cancel", "{\"type\":\"facebook\"}")));
    }

    @Test
    public void facebookSignedInGivesTheUserInfo() throws Exception {
        signInToFacebook();
        // Cleared so the info read below comes from this login, not from the profile change made
        // just before.
        SCRIPTS.clear();
        page("js://login?type=facebook");
        JSONObject info = userInfo();
        assertEquals("facebook", info.getString("type"));
        assertEquals("Ann", info.getString("name"));
        assertEquals("1001", info.getString("id"));
        // Expected empty, because the Profile carries only an id and a name.
        assertEquals("", info.getString("email"));
        assertEquals("fb-token", info.getString("token"));
    }

    @Test
    public void facebookProfileChangeIsHandedOnAndLogoutClearsIt() throws Exception {
        signInToFacebook();
        // No login was sent yet, so this info came from the profile change inside
        // signInToFacebook.
        assertEquals("Ann", userInfo().getString("name"));
        assertEquals("logout", page("js://logout"));
        assertNull(Profile.getCurrentProfile());
        assertNull(AccessToken.getCurrentAccessToken());
        SCRIPTS.clear();
        page("js://login?type=facebook");
        // Logout cleared the account, so the same login now ends in the no-account cancel.
        assertTrue(SCRIPTS.contains(notice("login", "cancel", "{\"type\":\"facebook\"}")));
    }

    private IntentForResult lineLogin() {
        page("js://login?type=line");
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(YouxiActivity.LINE_LOGIN_CODE, login.requestCode);
        assertEquals(LineLoginApi.ACTION_LOGIN, login.intent.getAction());
        assertEquals("YOUR_LINE_CHANNEL_ID", login.intent.getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID));
        return login;
    }

    @Test
    public void lineSignInGivesTheUserInfo() throws Exception {
        IntentForResult login = lineLogin();
        // No LINE app package is installed here, so the intent does not ask for app auth.
        assertFalse(login.intent.getBooleanExtra(LineLoginApi.EXTRA_LINE_APP_AUTH, false));
        LineLoginResult success = new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineProfile("U77", "Bo", "https://p.example/bo.png"), new LineCredential(new LineAccessToken("line-token")));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_LOGIN_RESULT, success));
        JSONObject info = userInfo();
        assertEquals("line", info.getString("type"));
        assertEquals("Bo", info.getString("name"));
        assertEquals("U77", info.getString("id"));
        assertEquals("https://p.example/bo.png", info.getString("avatar"));
        assertEquals("", info.getString("email"));
        assertEquals("line-token", info.getString("token"));
    }

    @Test
    public void lineCancelAndError() {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Registering the LINE app's package name with Robolectric's package manager turns app
        // auth on, as asserted below.
        shadowOf(activity.getPackageManager()).installPackage(line);
        IntentForResult login = lineLogin();
        assertTrue(login.intent.getBooleanExtra(LineLoginApi.EXTRA_LINE_APP_AUTH, false));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // LINE's cancel carries empty data, unlike facebook's cancel, which names its type.
        assertTrue(SCRIPTS.contains(notice("login", "cancel", "")));
        LineLoginResult error = new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null);
        // RESULT_OK is not enough: INTERNAL_ERROR inside the LineLoginResult gives the fail
        // notice.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_LOGIN_RESULT, error));
        assertTrue(SCRIPTS.contains(notice("login", "fail", "")));
    }
}
