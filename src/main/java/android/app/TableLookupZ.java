/*
 * Fetches a key's entry from the secondary registry table through findSecondary.
 */
package android.app;

final class TableLookupZ implements Lookup {
    @Override // android.app.Lookup
    public final Entry lookup(int i) {
        return Registry.Secondary.TABLE.findSecondary(i);
    }
}
