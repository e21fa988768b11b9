// Stand-in for a Play services measurement flag source: the same all-off source as CollectionFlagsDefault; compile-only.
package android.app;

public final class TwoOptionDefault extends CollectionFlagsDefault implements TwoOptionSource {
}
