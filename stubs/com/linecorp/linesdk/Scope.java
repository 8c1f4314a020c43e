// Stand-in for the LINE SDK, not the real SDK: no LINE app, no network; see README.
package com.linecorp.linesdk;

public final class Scope {
    public static final Scope PROFILE = new Scope();

    private Scope() {
    }
}
