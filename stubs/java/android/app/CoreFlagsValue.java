// Stand-in for a Play services measurement flag source (Phenotype-backed in the library); compile-only, every option reads its default (off).
package android.app;

public final class CoreFlagsValue implements CoreFlags {
    @Override
    public boolean isCollectionEnabled() {
        return false;
    }

    @Override
    public boolean isLoggingEnabled() {
        return false;
    }

    @Override
    public boolean isThrottleEnabled() {
        return false;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }
}
