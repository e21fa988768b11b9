// Stand-in for the vision log message held in ContentList.items (its fields are not known here): every
// field it reads is kept as an unknown field and written back unchanged.
package android.app;

import java.io.IOException;

public final class ContentItem extends GeneratedMessage<ContentItem> {
    private static final ContentItem[] EMPTY = new ContentItem[0];

    public static ContentItem[] emptyArray() {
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
