// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
// The current profile is null until set through setCurrentProfile; a change tells every live ProfileTracker.
package com.facebook;

public class Profile {
    private static Profile currentProfile = null;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile oldProfile = currentProfile;
        currentProfile = profile;
        for (ProfileTracker tracker : ProfileTracker.LIVE) {
            // Trackers hear at once, even of an unchanged profile; the SDK broadcasts only real
            // changes.
            tracker.onCurrentProfileChanged(oldProfile, profile);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
