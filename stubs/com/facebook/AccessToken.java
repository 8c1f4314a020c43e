// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
// The current token is null until set through setCurrentAccessToken, as the SDK sets it after a sign-in.
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken currentAccessToken = null;

    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Nothing is told to an AccessTokenTracker and nothing is saved, as the SDK does on a
        // change.
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
