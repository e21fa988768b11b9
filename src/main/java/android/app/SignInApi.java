/*
 * Holds the static API descriptors for sign-in. The public API pairs SignInClientBuilder with its
 * own client key. The internal API pairs a builder that always throws with a separate key. The
 * class also defines "profile" and "email" scopes.
 */
package android.app;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {

	public static final Api<SignInOptions> signInApi;
	public static final Api.ClientBuilder<SignInClientImpl, SignInOptions> clientBuilder = new SignInClientBuilder();
	private static final Api.ClientKey<SignInClientImpl> clientKey = new Api.ClientKey<>();
	private static final Api.ClientKey<SignInClientImpl> internalClientKey = new Api.ClientKey<>();
	private static final Scope profileScope = new Scope("profile");
	private static final Scope emailScope = new Scope("email");
	private static final Api<Object> internalApi;
	private static final Api.ClientBuilder<SignInClientImpl, Object> internalClientBuilder = new SignInInternalClientBuilder();

	static {
		// Static initializers run in textual order, so the builders and keys above are already
		// set; moving this block above them would pass nulls.
		signInApi = new Api<>("SignIn.API", clientBuilder, clientKey);
		internalApi = new Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
	}
}
