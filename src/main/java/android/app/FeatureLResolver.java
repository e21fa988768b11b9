/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupL.valueTable.lookup.
 */
package android.app;

final class FeatureLResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupL.valueTable.lookup(number);
    }
}
