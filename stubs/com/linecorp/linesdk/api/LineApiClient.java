// Stand-in for the LINE SDK, not the real SDK: no LINE app, no network; see README.
// No token is stored here: verifying fails, and there is no token or profile to read.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

public class LineApiClient {
    public LineApiResponse<?> verifyToken() {
        // Answers at once with no network; the SDK's calls block, so they run off the main thread.
        return new LineApiResponse<>(LineApiResponseCode.INTERNAL_ERROR, null);
    }

    public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
        return new LineApiResponse<>(LineApiResponseCode.INTERNAL_ERROR, null);
    }

    public LineApiResponse<LineProfile> getProfile() {
        return new LineApiResponse<>(LineApiResponseCode.INTERNAL_ERROR, null);
    }
}
