// Stand-in for a Play services measurement flag source (Phenotype-backed in the library); compile-only, every option reads its default (off).
package android.app;

public final class CollectionFlagsDefault implements CollectionFlagsSource {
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
