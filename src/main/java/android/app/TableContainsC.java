/*
 * Reports whether a key has an entry in the tertiary registry table, through one shared stateless
 * instance.
 */
package android.app;

final class TableContainsC implements Presence {
    static final Presence INSTANCE = new TableContainsC();

    private TableContainsC() {
    }

    @Override // android.app.Presence
    public final boolean contains(int i) {
        return Registry.Tertiary.TABLE.findTertiary(i) != null;
    }
}
