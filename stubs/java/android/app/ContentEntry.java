// Stand-in for the vision log message held in BarcodeContent.entries (its fields are not known here): every
// field it reads is kept as an unknown field and written back unchanged. ContentItem is the same.
package android.app;

import java.io.IOException;

public class ContentEntry extends GeneratedMessage<ContentEntry> {
    private static final ContentEntry[] EMPTY = new ContentEntry[0];

    public static ContentEntry[] emptyArray() {
        return EMPTY;
    }

    @Override
    public Message2 mergeFrom(CodedInput2 input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !parseUnknown(input, tag)) {
                return this;
            }
        }
    }
}
