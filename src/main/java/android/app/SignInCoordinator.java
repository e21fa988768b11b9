package android.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Coordinates signing in through a sign in client and reports the outcome to its callbacks.
 */
public final class SignInCoordinator
    extends SignInCallbacksAdapter
    implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
  private final Context mContext;
  private final Handler mHandler;
  private final Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
  SignInCallbacks callbacks;
  private Set<Scope> requiredScopes;
  private ClientSettings clientSettings;
  private SignInClient client;

  /**
   * Builder used by the three-argument constructor; the four-argument one lets callers supply
   * another.
   */
  private static Api.ClientBuilder<? extends SignInClient, SignInOptions> DEFAULT_BUILDER =
      SignInApi.clientBuilder;

  public SignInCoordinator(Context context, Handler handler, ClientSettings clientSettings) {
    this(context, handler, clientSettings, DEFAULT_BUILDER);
  }

  public SignInCoordinator(
      Context context,
      Handler handler,
      ClientSettings clientSettings,
      Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder) {
    mContext = context;
    mHandler = handler;
    // Scopes are taken from the settings once, at construction.
    this.clientSettings = Preconditions.checkNotNull(
        clientSettings,
        "ClientSettings must not be null");
    requiredScopes = clientSettings.getScopes();
    this.clientBuilder = clientBuilder;
  }

  /**
   * Builds a new sign in client, replacing any previous one, and stores the
   * {@code SignInCallbacks} that receive the outcome.
   */
  public final void startSignIn(SignInCallbacks callbacks) {
    // Only one client exists at a time: the previous one is disconnected before a new one is
    // built.
    if (client != null) {
      client.disconnect();
    }

    // The id comes from this coordinator's identity hash, so every client it builds gets the same
    // session id.
    clientSettings.setSessionId(System.identityHashCode(this));
    Looper looper = mHandler.getLooper();
    // This coordinator serves as both the connection callbacks and the failure listener.
    client = clientBuilder.build(mContext, looper, clientSettings,
        clientSettings.getClientOptions(), this, this);
    // Callbacks must be stored before any outcome arrives, since every path reports through them.
    this.callbacks = callbacks;

    if (requiredScopes == null || requiredScopes.isEmpty()) {
      // Without scopes to request the client is not connected; the result is reported
      // asynchronously instead.
      mHandler.post(new SignInTimeoutTask(this));
    } else {
      client.connect();
    }
  }

  /**
   * Gets the current sign in client.
   */
  public final SignInClient getClient() {
    return client;
  }

  public final void disconnectClient() {
    if (client != null) {
      client.disconnect();
    }
  }

  /**
   * Once connected, the client is asked to send its auth result to this coordinator.
   */
  @Override
  public final void onConnected(Bundle bundle) {
    client.sendAuthResult(this);
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    // A suspended connection is not resumed; the client is dropped.
    client.disconnect();
  }

  @Override
  public final void onConnectionFailed(ConnectionResult result) {
    callbacks.onError(result);
  }

  /**
   * Posted so the response is handled on the handler's looper rather than the calling thread.
   */
  @Override
  public final void onAccountResponse(SignInAccountResponse result) {
    mHandler.post(new SignInResponseTask(this, result));
  }

  /**
   * Handles the response from a sign in event.
   */
  final void handleSignInResponse(SignInAccountResponse event) {
    ConnectionResult result = event.getConnectionResult();
    if (result.isSuccess()) {
      // The sign in succeeded; the resolved account carries its own result.
      BinderRequest resolveAccountResponse = event.getAccountInfo();
      ConnectionResult resolveResult = resolveAccountResponse.getConnectionResult();
      if (!resolveResult.isSuccess()) {
        String valueOf = String.valueOf(resolveResult);
        // The new Exception only supplies a stack trace for the log.
        Log.wtf(
            "SignInCoordinator",
            new StringBuilder(48 + String.valueOf(valueOf).length())
                .append("Sign-in succeeded with resolve account failure: ").append(valueOf)
                .toString(),
            new Exception());
        // Early return so the client is disconnected once on this path too.
        callbacks.onError(resolveResult);
        client.disconnect();
        return;
      }
      callbacks.onSuccess(resolveAccountResponse.getAccountAccessor(), requiredScopes);
    } else {
      callbacks.onError(result);
    }
    // Every path ends with the client disconnected.
    client.disconnect();
  }
}
