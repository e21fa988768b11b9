// Stand-in for protobuf-nano's WireFormatNano as measurement names it; the in-tree WireFormatNano is vision's copy and does the work; compile-only.
package android.app;

import java.io.IOException;

public final class WireFormat {
    private WireFormat() {
    }

    // Counts the run of fields with this tag starting at the current one, then rewinds.
    public static int repeatedFieldCount(CodedInput input, int tag) throws IOException {
        return WireFormatNano.countRepeatedTags(input, tag);
    }
}
