// Stand-in for the LINE SDK, not the real SDK: no LINE app, no network; see README.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    /**
     * Only three of the SDK's codes; it also has NETWORK_ERROR and SERVER_ERROR.
     */
    SUCCESS, CANCEL, INTERNAL_ERROR
}
