// Stand-in for protobuf-lite's CodedOutputStream in Play services' measurement (obfuscated zzee); only the size helper its callers use; compile-only.
package com.google.android.gms.internal.measurement;

public final class zzee {
    private zzee() {
    }

    // computeMessageSize of a lite message whose bytes are not known here: the tag and an empty length.
    public static int for__3(int fieldNumber, Object message) {
        return computeTagSize(fieldNumber) + 1;
    }

    private static int computeTagSize(int fieldNumber) {
        int tag = fieldNumber << 3;
        return (tag & ~0x7f) == 0 ? 1 : (tag & ~0x3fff) == 0 ? 2 : (tag & ~0x1fffff) == 0 ? 3 : (tag & ~0xfffffff) == 0 ? 4 : 5;
    }
}
