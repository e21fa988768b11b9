/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupS.valueTable.lookup.
 */
package android.app;

final class FeatureSResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupS.valueTable.lookup(number);
    }
}
