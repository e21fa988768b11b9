/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupM.valueTable.lookup.
 */
package android.app;

final class FeatureMVResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupM.valueTable.lookup(number);
    }
}
