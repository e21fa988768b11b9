// Stand-in for Play services' com.google.android.gms.tasks.OnCompleteListener (android.app, unimported).
package android.app;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
