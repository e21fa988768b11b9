/*
 * Adapts a client that already exists into a GoogleApi. The constructor stores the client, its
 * per-API callbacks, the settings and the sign-in builder, then registers itself with the
 * inherited manager. buildClient never constructs a client and returns that stored one.
 * createClient makes a new SignInCoordinator from the stored settings and builder on every call.
 */
package android.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A {@link GoogleApi} backed by an already built {@link Api.Client}. */
public final class ApiClient<O> extends GoogleApi<O> {
  private final Api.Client client;
  private final PerApiConnectionCallbacks clientHelper;
  private final ClientSettings settings;
  private final Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;

  public ApiClient(
      Context context,
      Api<O> api,
      Looper looper,
      Api.Client client,
      PerApiConnectionCallbacks clientHelper,
      ClientSettings settings,
      Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder) {
    super(context, api, looper);
    this.client = client;
    this.clientHelper = clientHelper;
    this.settings = settings;
    this.clientBuilder = clientBuilder;

    manager.register(this);
  }

  public final Api.Client getClient() {
    return client;
  }

  @Override
  public final Api.Client buildClient(
      Looper connectionCallbackLooper,
      GoogleApiManager.ClientCallbacks<O> apiCallbackHandler) {
    // The helper is pointed at the caller's handler before the stored client is handed back; the
    // arguments never change which client is returned.
    clientHelper.setConnectionHelper(apiCallbackHandler);
    return client;
  }

  @Override
  public final SignInCoordinator createClient(Context context, Handler otherHandler) {
    return new SignInCoordinator(context, otherHandler, settings, clientBuilder);
  }
}
