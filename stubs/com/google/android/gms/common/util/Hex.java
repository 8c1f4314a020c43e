// Stand-in for Play services' Hex helper, not the real library; see README.
package com.google.android.gms.common.util;

import java.util.HexFormat;

public final class Hex {
    private Hex() {
    }

    public static String bytesToStringLowercase(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }
}
