/*
 * Declares the Binder calls a sign-in client makes: start sign-in with callbacks, load an account
 * through an accessor, and clear a session.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInService extends IInterface {
    void clearSession(int sessionId)
            throws RemoteException;

    void loadAccount(IAccountAccessor accountAccessor, int sessionId, boolean flag)
            throws RemoteException;

    void signIn(AuthAccountRequest authAccountRequest, SignInServiceCallbacks signInCallbacks)
            throws RemoteException;
}
