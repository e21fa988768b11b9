/*
 * Fetches a key's entry from the tertiary registry table through findTertiary.
 */
package android.app;

final class TableLookupC implements Lookup {
    @Override // android.app.Lookup
    public final Entry lookup(int i) {
        return Registry.Tertiary.TABLE.findTertiary(i);
    }
}
