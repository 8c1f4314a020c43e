// Stand-in for the LINE SDK, not the real SDK: no LINE app, no network; see README.
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineProfile implements Serializable {
    private final String userId;
    private final String displayName;
    private final String pictureUrl;

    public LineProfile(String userId, String displayName, String pictureUrl) {
        this.userId = userId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Gives a String here; the SDK's getPictureUrl gives a Uri.
     */
    public String getPictureUrl() {
        return pictureUrl;
    }
}
