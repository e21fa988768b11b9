// Stand-in for Play services' com.google.android.gms.tasks.OnCanceledListener (android.app, unimported).
package android.app;

public interface OnCanceledListener {
    void onCanceled();
}
