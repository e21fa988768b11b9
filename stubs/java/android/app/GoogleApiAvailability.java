// Stand-in for Play services' com.google.android.gms.common.GoogleApiAvailability as the decompiled
// internals in android.app name it (GoogleApiClient spells it android.app.GoogleApiAvailability): the
// app-facing stand-in com.google.android.gms.common.GoogleApiAvailability plus the members the
// internals call.
package android.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.common.api.internal.zabq;

public class GoogleApiAvailability extends com.google.android.gms.common.GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** True while Play services reports it is being updated (code 18). */
    public boolean isPlayServicesPossiblyUpdating(Context context, int errorCode) {
        return errorCode == 18;
    }

    /** Runs the hook when the Play services package is (re)installed. */
    public zabq registerUpdateListener(Context context, CleanupHook hook) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        zabq receiver = new zabq(hook);
        context.registerReceiver(receiver, filter);
        receiver.setContext(context);
        return receiver;
    }

    public zabq registerCleanupHook(Context context, CleanupHook hook) {
        return registerUpdateListener(context, hook);
    }

    /** The dialog shown while Play services updates (code 18). */
    public static Dialog getErrorDialog(Activity activity, android.content.DialogInterface.OnCancelListener cancelListener) {
        android.widget.ProgressBar progress = new android.widget.ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progress.setIndeterminate(true);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(progress)
                .setMessage("Google Play services is updating")
                .create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /** Shows the error dialog for the code; false when there is none to show. */
    public boolean showErrorDialogFragment(Activity activity, LifecycleFragment fragment, int errorCode, int requestCode,
            android.content.DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = getErrorDialog(activity, errorCode, requestCode);
        if (dialog == null) {
            return false;
        }
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return true;
    }
}
