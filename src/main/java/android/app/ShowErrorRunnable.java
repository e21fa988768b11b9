/*
 * Offers the user a way past a failed connection, but only while the error fragment is resumed.
 * The choice goes in order: start the result's resolution for an activity result, or show the
 * availability error dialog for a user-resolvable code. For error code 18 it shows a dialog and
 * registers a cleanup hook that dismisses it. Otherwise it passes the result and request code to
 * the fragment's onErrorResult.
 */
package android.app;

import com.google.android.gms.common.api.GoogleApiActivity;

final class ShowErrorRunnable implements Runnable {
    final ErrorFragment fragment;
    private final ErrorResultHolder result;

    ShowErrorRunnable(ErrorFragment fragment, ErrorResultHolder result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        // A fragment that is not resumed gets nothing, and nothing here runs this again later.
        if (!this.fragment.resumed) {
            return;
        }
        ConnectionResult connectionResult = this.result.getConnectionResult();
        if (connectionResult.hasResolution()) {
            this.fragment.hostFragment.startActivityForResult(GoogleApiActivity.do__3(this.fragment.getActivity(), connectionResult.getResolution(), this.result.getRequestCode(), false), 1);
        } else if (this.fragment.availability.isUserResolvableError(connectionResult.getErrorCode())) {
            this.fragment.availability.showErrorDialogFragment(this.fragment.getActivity(), this.fragment.hostFragment, connectionResult.getErrorCode(), 2, this.fragment);
        } else if (connectionResult.getErrorCode() == 18) {
            Dialog errorDialog = GoogleApiAvailability.getErrorDialog(this.fragment.getActivity(), this.fragment);
            this.fragment.availability.registerCleanupHook(this.fragment.getActivity().getApplicationContext(), new DialogDismissCallback(this, errorDialog));
        } else {
            this.fragment.onErrorResult(connectionResult, this.result.getRequestCode());
        }
    }
}
