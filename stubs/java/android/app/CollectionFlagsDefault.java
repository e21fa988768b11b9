// Stand-in for Play services' measurement flag sources (Phenotype-backed in the library); compile-only, every option reads its default (off).
// ThreeOptionDefault and TwoOptionDefault are this same source under the names their callers use.
package android.app;

public class CollectionFlagsDefault implements CollectionFlagsSource {
    @Override
    public boolean isOptionOneEnabled() {
        return false;
    }

    @Override
    public boolean isOptionTwoEnabled() {
        return false;
    }

    @Override
    public boolean isOptionThreeEnabled() {
        return false;
    }
}
