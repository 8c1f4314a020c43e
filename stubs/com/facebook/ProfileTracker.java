// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    static final List<ProfileTracker> LIVE = new CopyOnWriteArrayList<>();

    protected ProfileTracker() {
        LIVE.add(this);
    }

    public void stopTracking() {
        LIVE.remove(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
