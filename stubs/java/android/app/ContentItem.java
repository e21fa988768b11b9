// Stand-in for the vision log message held in ContentList.items (its fields are not known here): the same
// unknown-fields-only message as ContentEntry.
package android.app;

public final class ContentItem extends ContentEntry {
    private static final ContentItem[] EMPTY = new ContentItem[0];

    public static ContentItem[] emptyArray() {
        return EMPTY;
    }
}
