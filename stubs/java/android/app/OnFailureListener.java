// Stand-in for Play services' com.google.android.gms.tasks.OnFailureListener (android.app, unimported).
package android.app;

public interface OnFailureListener {
    void onFailure(Exception e);
}
