// Stand-in for Play services vision's protobuf InvalidProtocolBufferException (obfuscated zzjs);
// Ud() is the truncated-message error.
package com.google.android.gms.internal.vision;

import java.io.IOException;

public class zzjs extends IOException {
    public zzjs(String message) {
        super(message);
    }

    public static zzjs Ud() {
        return new zzjs("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
