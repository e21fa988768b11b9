// Stand-in for Play services' measurement delegate interface (zzgt-like: thread checks and client-side guards); compile-only.
package android.app;

public interface DelegateApi {
    void startSession();

    void endSession();

    void dispatch();

    void release();
}
