/*
 * Cleanup hook that tells the error fragment its dialog was dismissed, then dismisses the dialog
 * if it is still showing.
 */
package android.app;

final class DialogDismissCallback extends CleanupHook {
    private final ShowErrorRunnable runnable;
    private final Dialog dialog;

    DialogDismissCallback(ShowErrorRunnable runnable, Dialog dialog) {
        super();
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void cleanUp() {
        this.runnable.fragment.onDialogDismissed();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
