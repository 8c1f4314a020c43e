// Stand-in for the LINE SDK, not the real SDK: no LINE app, no network; see README.
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineAccessToken implements Serializable {
    private final String tokenString;

    /**
     * Holds only the token string; the SDK's token also carries its expiry.
     */
    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
