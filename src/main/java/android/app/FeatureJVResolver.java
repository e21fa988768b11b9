/*
 * Resolves a number to a FeatureEntry through FeatureRegistry.groupJ.valueTable.lookup.
 */
package android.app;

final class FeatureJVResolver implements IndexedProvider {
    @Override
    public final FeatureEntry resolve(int number) {
        return FeatureRegistry.groupJ.valueTable.lookup(number);
    }
}
