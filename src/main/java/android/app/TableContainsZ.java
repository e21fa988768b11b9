/*
 * Reports whether a key has an entry in the secondary registry table, through one shared stateless
 * instance.
 */
package android.app;

final class TableContainsZ implements Presence {
    static final Presence INSTANCE = new TableContainsZ();

    private TableContainsZ() {
    }

    @Override // android.app.Presence
    public final boolean contains(int i) {
        return Registry.Secondary.TABLE.findSecondary(i) != null;
    }
}
