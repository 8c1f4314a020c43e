// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
package com.facebook;

public abstract class AccessTokenTracker {
    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
