// Stand-in for clearcut's copy of protobuf-lite's CodedOutputStream (com.google.android.gms.internal.clearcut.zzbn),
// only the size of a lite message field that the in-tree LogEvent asks for; the lite stand-ins carry no fields.
package com.google.android.gms.internal.clearcut;

public abstract class zzbn {
    public static int for__3(int fieldNumber, Object message) {
        return android.app.CodedOutput.computeTagSize(fieldNumber) + 1;
    }
}
