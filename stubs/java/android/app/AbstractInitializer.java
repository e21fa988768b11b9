// Stand-in for Play services' measurement upload-side component check (zzjn.isInitialized as the upload controller sees it); compile-only.
package android.app;

public interface AbstractInitializer {
    boolean isInitialized();
}
