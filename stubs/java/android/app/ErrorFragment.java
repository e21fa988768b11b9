// Stand-in for Play services' com.google.android.gms.common.api.internal.zal (the lifecycle callback that
// shows a connection error's resolution or dialog), which the decompiled internals call ErrorFragment.
package android.app;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class ErrorFragment extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected volatile boolean resumed;
    protected final GoogleApiAvailability availability;
    protected final LifecycleFragment hostFragment;

    protected ErrorFragment(LifecycleFragment fragment, GoogleApiAvailability availability) {
        super(fragment);
        this.hostFragment = fragment;
        this.availability = availability;
    }

    @Override
    public void onStart() {
        resumed = true;
    }

    @Override
    public void onStop() {
        resumed = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This stub always passes -1 here, while the library passes the request code of the
        // failure being handled.
        onErrorResult(new ConnectionResult(13, null), -1);
        onDialogDismissed();
    }

    protected abstract void onErrorResult(ConnectionResult result, int requestCode);

    protected abstract void onDialogDismissed();
}
