// Stand-in for protobuf-lite's CodedOutputStream in Play services' measurement (obfuscated zzee); only the size helper its callers use; compile-only.
package com.google.android.gms.internal.measurement;

public final class zzee {
    private zzee() {
    }

    // computeMessageSize of a lite message whose bytes are not known here: the tag and an empty length.
    public static int for__3(int fieldNumber, Object message) {
        return android.app.CodedOutput.computeTagSize(fieldNumber) + 1;
    }
}
