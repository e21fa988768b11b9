// Stand-in for Play services' com.google.android.gms.signin.internal.SignInClientImpl, which the
// decompiled SignInClientBuilder builds. No Google sign-in service is on this host and the stand-in sends
// nothing anywhere: a sign-in request is answered at once with SIGN_IN_REQUIRED, and saving or clearing
// an account keeps nothing.
package android.app;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public class SignInClientImpl extends GmsClient<SignInService> implements SignInClient {
    private final boolean requiresSignIn;
    private final SignInOptions flags;

    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings,
            SignInOptions flags, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 44, settings, callbacks, listener);
        this.requiresSignIn = requiresSignIn;
        this.flags = flags;
    }

    @Override
    protected SignInService createServiceInterface(IBinder binder) {
        return new SignInServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    protected String getServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public boolean requiresSignIn() {
        return requiresSignIn;
    }

    @Override
    public void saveAccount(IAccountAccessor accessor, boolean isDefault) {
    }

    @Override
    public void clearAccount() {
    }

    @Override
    public void sendAuthResult(SignInServiceCallbacks callback) {
        try {
            callback.onAccountResponse(new SignInAccountResponse(ConnectionResult.SIGN_IN_REQUIRED));
        } catch (RemoteException e) {
            Log.w("SignInClientImpl", "sign-in callback failed", e);
        }
    }
}
