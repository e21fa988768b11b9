/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupM.indexTable.lookup.
 */
package android.app;

final class FeatureMIResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupM.indexTable.lookup(number);
    }
}
