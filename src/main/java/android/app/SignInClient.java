/*
 * Sign-in client contract: connect, disconnect, save or clear an account, and deliver auth
 * results.
 */
package android.app;

public interface SignInClient extends Api.Client {
	void connect();
	public abstract void disconnect();
	void saveAccount(IAccountAccessor iAccountAccessor, boolean isDefault);
	void sendAuthResult(SignInServiceCallbacks callback);
	void clearAccount();
}
