/*
 * Fetches a key's entry from the primary registry table through findPrimary.
 */
package android.app;

final class TableLookupI implements Lookup {
    @Override // android.app.Lookup
    public final Entry lookup(int i) {
        return Registry.Primary.TABLE.findPrimary(i);
    }
}
