// Stand-in for protobuf-nano's WireFormatNano; compile-only.
package android.app;

import java.io.IOException;

public final class WireFormat {
    private WireFormat() {
    }

    // Counts the run of fields with this tag starting at the current one, then rewinds.
    public static int repeatedFieldCount(CodedInput input, int tag) throws IOException {
        int start = input.getPosition();
        input.skipField(tag);
        int count = 1;
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindToPosition(start);
        return count;
    }
}
