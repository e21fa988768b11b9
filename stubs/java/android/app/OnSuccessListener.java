// Stand-in for Play services' com.google.android.gms.tasks.OnSuccessListener (android.app, unimported).
package android.app;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
