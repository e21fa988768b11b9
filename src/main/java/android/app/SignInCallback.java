/*
 * Forwards a sign-in account response to the state manager as a SignInResultStep. The connecting
 * state is held weakly, so a response that arrives after that state is gone is dropped.
 */
package android.app;

import java.lang.ref.WeakReference;

final class SignInCallback extends SignInCallbacksAdapter {
    private final WeakReference<ClientConnecting> clientRef;

    SignInCallback(ClientConnecting connecting) {
        this.clientRef = new WeakReference<>(connecting);
    }

    @Override
    public final void onAccountResponse(SignInAccountResponse signInResult) {
        final ClientConnecting owner = this.clientRef.get();
        if (owner == null) {
            return;
        }
        owner.stateManager.postStateTask(new SignInResultStep(this, owner, owner, signInResult));
    }
}
