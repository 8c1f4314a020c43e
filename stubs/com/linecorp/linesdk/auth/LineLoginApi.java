// Stand-in for the LINE SDK, not the real SDK: no LINE app, no network; see README.
// The login Intents name the login screen and the channel; that screen puts its LineLoginResult in
// the result Intent under EXTRA_LOGIN_RESULT, and getLoginResultFromIntent reads it back.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;

public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_LINE_APP_AUTH = "line_app_auth";
    public static final String EXTRA_LOGIN_RESULT = "login_result";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return getLoginIntentWithoutLineAppAuth(context, channelId, params).putExtra(EXTRA_LINE_APP_AUTH, true);
    }

    public static Intent getLoginIntentWithoutLineAppAuth(Context context, String channelId, LineAuthenticationParams params) {
        // Builds an implicit Intent and drops the params; the SDK's Intent targets its own login
        // activity, so here some activity must handle ACTION_LOGIN or starting it fails.
        return new Intent(ACTION_LOGIN).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        LineLoginResult result = intent == null ? null : (LineLoginResult) intent.getSerializableExtra(EXTRA_LOGIN_RESULT);
        return result != null ? result : new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
    }
}
