// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
package com.facebook;

public abstract class AccessTokenTracker {
    //this stand-in tells no tracker of a token change, so there is nothing to stop
    public void stopTracking() {
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
