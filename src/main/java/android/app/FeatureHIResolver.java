/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupH.indexTable.lookup.
 */
package android.app;

final class FeatureHIResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupH.indexTable.lookup(number);
    }
}
