/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupO.valueTable.lookup.
 */
package android.app;

final class FeatureOVResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupO.valueTable.lookup(number);
    }
}
