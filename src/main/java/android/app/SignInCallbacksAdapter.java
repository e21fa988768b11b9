/*
 * Gives every sign-in callback an empty body, so a receiver can extend it and override only
 * onAccountResponse, the one method left non-final; the other four are final and ignore what
 * arrives.
 */
package android.app;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    @Override
    public void onAccountResponse(SignInAccountResponse signInAccountResponse) throws RemoteException {
    }

    @Override
    public final void onStatusResult(Status status) throws RemoteException {
    }

    @Override
    public final void onRevokeResult(Status status) throws RemoteException {
    }

    @Override
    public final void onResolveResult(ConnectionResult connectionResult, SignInResponse signInResponse) throws RemoteException {
    }

    @Override
    public final void onSignInComplete(Status status, GoogleSignInAccount googleSignInAccount) throws RemoteException {
    }
}
