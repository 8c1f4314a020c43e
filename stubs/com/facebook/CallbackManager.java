// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    //no sign-in screen is started here, so no result is its own
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
