/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupB.valueTable.lookup.
 */
package android.app;

final class FeatureBResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupB.valueTable.lookup(number);
    }
}
