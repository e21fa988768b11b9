/*
 * Declares five callbacks, each declared to throw RemoteException because the interface extends
 * IInterface for binder calls. Two take only a Status, one takes an account response, one takes a
 * connection result with a sign-in response, and one takes a Status with a signed-in account.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Callbacks from the sign-in service. SignInCallbacksStub maps transaction codes 3, 4, 6, 7 and 8
 * onto these methods.
 */
public interface SignInServiceCallbacks extends IInterface {
    void onAccountResponse(SignInAccountResponse signInAccountResponse) 
            throws RemoteException;

    void onStatusResult(Status status) 
            throws RemoteException;

    void onRevokeResult(Status status) 
            throws RemoteException;

    void onResolveResult(ConnectionResult connectionResult, SignInResponse signInResponse) 
            throws RemoteException;

    void onSignInComplete(Status status, GoogleSignInAccount googleSignInAccount) 
            throws RemoteException;
}
