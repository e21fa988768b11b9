/*
 * State task that hands a sign-in response, captured when it arrived, to
 * ClientConnecting.onSignInResult when the state manager runs it.
 */
package android.app;

final class SignInResultStep extends StateTask {
    private final ClientConnecting owner;
    private final SignInAccountResponse signInResult;

    SignInResultStep(SignInCallback callback, ConnectionState state, ClientConnecting connecting, SignInAccountResponse response) {
        super(state);
        this.owner = connecting;
        this.signInResult = response;
    }

    @Override
    public final void performAction() {
        this.owner.onSignInResult(this.signInResult);
    }
}
