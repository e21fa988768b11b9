/*
 * Receives incoming Binder transactions for the ISignInCallbacks interface and turns each
 * supported code into a call to one of the abstract callback methods, after reading that call's
 * arguments from the data parcel. Codes 3, 4, 6, 7 and 8 are handled.
 */
package android.app;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends TransactionStub implements SignInServiceCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 0x03:
                // Arguments are read in the order the sender wrote them, ConnectionResult first
                // and SignInResponse second.
                onResolveResult(ParcelUtils.readParcelable(data, ConnectionResult.CREATOR), ParcelUtils.readParcelable(data, SignInResponse.CREATOR));
                break;
            case 0x04:
                onStatusResult(ParcelUtils.readParcelable(data, Status.CREATOR));
                break;
            case 0x06:
                onRevokeResult(ParcelUtils.readParcelable(data, Status.CREATOR));
                break;
            case 0x07:
                onSignInComplete(ParcelUtils.readParcelable(data, Status.CREATOR), ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR));
                break;
            case 0x08:
                onAccountResponse(ParcelUtils.readParcelable(data, SignInAccountResponse.CREATOR));
                break;
            // Returning false leaves an unknown code unhandled, and nothing is written to reply
            // for it.
            default:
                return false;
        }
        // Each handled code writes the no-exception marker to reply before reporting success.
        reply.writeNoException();
        return true;
    }
}
