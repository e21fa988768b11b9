/*
 * Reports whether a key has an entry in the primary registry table, through one shared stateless
 * instance.
 */
package android.app;

final class TableContainsI implements Presence {
    static final Presence INSTANCE = new TableContainsI();

    private TableContainsI() {
    }

    @Override // android.app.Presence
    public final boolean contains(int i) {
        return Registry.Primary.TABLE.findPrimary(i) != null;
    }
}
