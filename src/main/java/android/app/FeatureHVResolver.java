/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupH.valueTable.lookup.
 */
package android.app;

final class FeatureHVResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupH.valueTable.lookup(number);
    }
}
