/*
 * Tracks whether a set of API clients is usable. connect starts an availability check, and
 * ConnectionlessResultCallback writes the answer back under this lock into connectionResults and
 * failureResult. Those two fields decide isConnected and isConnecting; the connection counts as up
 * only when results exist and no failure was picked. Operations given to execute before then wait
 * in a FIFO queue that flushPending drains and disconnect cancels, while enqueue never waits. Each
 * client is wrapped in an ApiClient keyed by its client key, and pickBestFailure chooses which
 * failed API, if any, keeps the connection down.
 */
package android.app;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionManager implements ApiConnection {

  final Lock lock;
  final Condition condition;
  private final Looper looper;
  private final Availability availability;
  private final GoogleApiManager utilities;
  final ClientConnectionManager listener;
  /**
   * Holds one ApiClient per client passed to the constructor; it is fixed after construction and
   * routes every operation by its client key.
   */
  final Map<Api.ClientKey<?>, ApiClient<?>> clientsByKey = new HashMap<>();
  /**
   * Subset of clientsByKey whose clients report isOptional.
   */
  final Map<Api.ClientKey<?>, ApiClient<?>> optionalClients = new HashMap<>();
  /**
   * Null before an answer arrives and after connect or disconnect; non-null marks that an answer
   * arrived, even a failed one.
   */
  @GuardedBy("mLock")
  Map<ApiKey<?>, ConnectionResult> connectionResults;
  /**
   * Results laid over connectionResults when the answer arrives; connect and disconnect clear
   * them.
   */
  @GuardedBy("mLock")
  Map<ApiKey<?>, ConnectionResult> pendingResults;
  private final Map<Api<?>, Boolean> requiredApis;
  private final ClientSettings settings;
  private final boolean autoSignIn;
  final boolean allApisAvailable;

  /**
   * Set by connect and left true after a successful answer; only disconnect or a failed answer
   * clears it, and the answer callback ignores its result while it is false.
   */
  @GuardedBy("mLock")
  boolean connecting;
  @GuardedBy("mLock")
  private ConnectionlessCallback timeoutTask;

  /**
   * Non-null when pickBestFailure chose a blocking failure or the check failed unexpectedly.
   */
  @GuardedBy("mLock")
  ConnectionResult failureResult;

  public ConnectionManager(
      Context context,
      Lock lock,
      Looper looper,
      Availability availability,
      Map<Api.ClientKey<?>, Api.Client> clients,
      ClientSettings settings,
      Map<Api<?>, Boolean> apis,
      Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder,
      ArrayList<PerApiConnectionCallbacks> callbacks,
      ClientConnectionManager listener,
      boolean autoSignOut) {
    this.lock = lock;
    this.looper = looper;
    this.condition = lock.newCondition();
    this.availability = availability;
    this.listener = listener;
    this.requiredApis = apis;
    this.settings = settings;
    this.autoSignIn = autoSignOut;

    // Indexes the APIs by client key and the helpers by API, so each client below can find its API
    // and its callback helper.
    Map<Object, Api<?>> apisByClientKey = new HashMap<>();
    for (Api<?> api : apis.keySet()) {
      apisByClientKey.put(api.getClientKey(), api);
    }

    Map<Api<?>, PerApiConnectionCallbacks> helpers = new HashMap<>();
    for (PerApiConnectionCallbacks helper : callbacks) {
      helpers.put(helper.api, helper);
    }

    boolean hasRequiredClient = false;
    boolean allSignInClientsUseAuthApi = true;
    boolean allRequiredApisAvailable = true;
    Iterator<Map.Entry<Api.ClientKey<?>, Api.Client>> iterator;
    for (iterator = clients.entrySet().iterator(); iterator.hasNext(); ) {
      Map.Entry<Api.ClientKey<?>, Api.Client> entry = iterator.next();
      Api<?> api = apisByClientKey.get(entry.getKey());
      Api.Client client = entry.getValue();
      if (client.requiresSignIn()) {
        hasRequiredClient = true;
        // Unboxes the API's flag, so an API whose client requires sign-in must appear in apis, or
        // this throws NullPointerException.
        if (!apis.get(api)) {
          allRequiredApisAvailable = false;
        }
      } else {
        allSignInClientsUseAuthApi = false;
      }
      PerApiConnectionCallbacks clientHelper = helpers.get(api);
      ApiClient apiClient = new ApiClient<>(context, api, looper, client, clientHelper, settings, clientBuilder);
      clientsByKey.put(entry.getKey(), apiClient);
      if (client.isOptional()) {
        optionalClients.put(entry.getKey(), apiClient);
      }
    }
    // Example: client A requires sign-in with its API mapped to true and client B does not, so the
    // result is true. If every client required sign-in, or none did, or A's flag were false, the
    // result would be false.
    this.allApisAvailable = hasRequiredClient && !allSignInClientsUseAuthApi && allRequiredApisAvailable;
    utilities = GoogleApiManager.getInstance();
  }

  @Override
  public final <A extends Api.AnyClient, R extends Result, T extends ApiOperations.Operation<R, A>> T execute(T operation) {
    // With autoSignIn, an operation whose API last reported error code 4 fails at once through
    // tryRespondWithError and is never queued or run.
    if (this.autoSignIn && tryRespondWithError(operation)) {
      return operation;
    }

    // Queued until connected. flushPending later drains the queue through execute, so a queued
    // operation still runs with doWrite.
    lock.lock();
    try {
      if (!isConnected()) {
        pendingRequests.add(operation);
        return operation;
      }
    } finally {
      lock.unlock();
    }

    // The lock is released by now, so doWrite runs without holding it.
    listener.unconsumedApiCalls.track(operation);
    return ((ApiClient<?>) clientsByKey.get(operation.getClientKey())).doWrite(operation);
  }

  @Override
  public final <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T enqueue(T operation) {
    Api.ClientKey<?> clientKey = operation.getClientKey();
    if (this.autoSignIn && tryRespondWithError(operation)) {
      return operation;
    }

    listener.unconsumedApiCalls.track(operation);
    // Unlike execute, there is no connected check; reads go straight to the client even while
    // connecting.
    return ((ApiClient<?>) clientsByKey.get(clientKey)).doRead(operation);
  }

  private <T extends ApiOperations.Operation<? extends Result, ? extends Api.AnyClient>> boolean tryRespondWithError(T operation) {
    Api.ClientKey<?> clientKey = operation.getClientKey();
    ConnectionResult result = getResultForKey(clientKey);
    // No stored result, because no answer has arrived or the key has no client, means no early
    // failure.
    if (result == null || result.getErrorCode() != 4) {
      return false;
    }

    // Fails the operation with status code 4 carrying a pending intent for this API, looked up
    // with the listener's identity hash.
    operation.setFailedResult(new Status(4, null,
            utilities.getPendingIntent(clientsByKey.get(clientKey).getApiKey(), System.identityHashCode(listener))));
    return true;
  }

  /**
   * FIFO of operations waiting for a connection; execute fills it, flushPending drains it and
   * disconnect cancels what is left.
   */
  private final Queue<ApiOperations.Operation<?, ?>> pendingRequests = new LinkedList<>();

  @Override
  public final void connect() {
    lock.lock();
    try {
      // A second connect while a check is underway, or after a successful one, does nothing until
      // disconnect clears connecting.
      if (this.connecting) {
        return;
      }

      this.connecting = true;
      this.connectionResults = null;
      this.pendingResults = null;
      this.timeoutTask = null;
      this.failureResult = null;
      utilities.reset();
      // The completion listener runs on this manager's looper and records the answer through
      // ConnectionlessResultCallback.
      utilities.checkApisAvailability(this.clientsByKey.values()).addOnCompleteListener(
              new HandlerExecutor(looper), new ConnectionlessResultCallback(ConnectionManager.this));
    } finally {
      lock.unlock();
    }
  }

  @Override
  public final void disconnect() {
    lock.lock();
    try {
      this.connecting = false;
      this.connectionResults = null;
      this.pendingResults = null;
      if (this.timeoutTask != null) {
        this.timeoutTask.cancel();
        this.timeoutTask = null;
      }

      this.failureResult = null;
      // Each queued operation, in FIFO order, is passed null through do__5 and then cancelled, so
      // none stays waiting across a disconnect.
      while (!pendingRequests.isEmpty()) {
        ApiOperations.Operation<?, ?> operation = pendingRequests.remove();
        operation.do__5(null);
        operation.cancel();
      }

      // Wakes any thread waiting on condition so that it sees the disconnected state.
      condition.signalAll();
    } finally {
      lock.unlock();
    }
  }

  public final ConnectionResult getResult(Api<?> api) {
    return getResultForKey(api.getClientKey());
  }

  private ConnectionResult getResultForKey(Api.ClientKey<?> clientKey) {
    lock.lock();
    try {
      ApiClient<?> apiClient = clientsByKey.get(clientKey);
      // Null when no answer has arrived or the key has no client.
      return connectionResults == null || apiClient == null
              ? null
              : connectionResults.get(apiClient.getApiKey());
    } finally {
      lock.unlock();
    }
  }

  @Override
  public final boolean isConnected() {
    lock.lock();
    try {
      // Before connect, neither state holds; from connect until the answer, connecting; after a
      // successful answer, connected. After a failed answer neither holds, because results exist
      // but failureResult is set.
      return connectionResults != null && failureResult == null;
    } finally {
      lock.unlock();
    }
  }

  @Override
  public final boolean isConnecting() {
    lock.lock();
    try {
      return connectionResults == null && connecting;
    } finally {
      lock.unlock();
    }
  }

  @Override
  public final void suspend() {}

  @Override
  public final void dump(
      String paramString,
      FileDescriptor paramFileDescriptor,
      PrintWriter paramPrintWriter,
      String[] paramArrayOfString) {}

  @GuardedBy("mLock")
  final void updateRequiredScopes() {
    // Without settings no scopes are required. Otherwise the result is the base scopes plus the
    // scopes of each API whose result is success, so failed or unchecked APIs add none.
    if (this.settings == null) {
      this.listener.requiredScopes = Collections.emptySet();
    } else {
      Set scopes = new HashSet<>(this.settings.getScopes());
      Map<Api<?>, ClientSettings.ApiScopes> options = this.settings.getApiOptions();
      for (Api<?> api : options.keySet()) {
        ConnectionResult result = getResult(api);
        if (result != null && result.isSuccess()) {
          scopes.addAll(options.get(api).scopes);
        }
      }

      this.listener.requiredScopes = scopes;
    }
  }

  @GuardedBy("mLock")
  final void flushPending() {
    // Runs only after connectionResults is set with no failure, so the connected check in execute
    // passes and each operation runs instead of going back into this queue.
    while (!pendingRequests.isEmpty()) {
      // execute records each operation as unconsumed before running it. The listener is told
      // afterwards, with no hint.
      execute(pendingRequests.remove());
    }

    listener.onBundleReceived(null);
  }

  final boolean shouldRetryWith(ApiClient<?> client, ConnectionResult result) {
    // True for a failure with no resolution on a required sign-in API whose code is user
    // resolvable; ConnectionlessResultCallback then stores code 16 for that API instead. The same
    // error on an API mapped to false gives false.
    return !result.isSuccess() && !result.hasResolution() && requiredApis.get(client.getApi()) &&
            client.getClient().requiresSignIn() && availability.isUserResolvableError(result.getErrorCode());
  }

  @GuardedBy("mLock")
  final ConnectionResult pickBestFailure() {
    // Requires connectionResults to hold an entry for every client, or the isSuccess call below
    // throws NullPointerException. A failure counts when the API is not required, the failure has
    // a resolution or its code is user resolvable. Among those the lowest priority number wins,
    // and ties keep the first one met in map order.
    int bestPriority = 0;
    ConnectionResult bestResult = null;
    ConnectionResult signInResult = null;
    int signInPriority = 0;
    for (ApiClient<?> client : clientsByKey.values()) {
      Api<?> api = client.getApi();
      ConnectionResult result = (this.connectionResults.get(client.getApiKey()));
      if (!result.isSuccess() && (!(this.requiredApis.get(api)) ||
              result.hasResolution() || this.availability.isUserResolvableError(result.getErrorCode()))) {
        // Code-4 failures are kept apart only when autoSignIn is set; otherwise they compete with
        // the rest.
        boolean requiresSignIn = result.getErrorCode() == 4;
        if (requiresSignIn && this.autoSignIn) {
          int priority = api.getPriorityInfo().getPriority();
          if (signInResult == null || signInPriority > priority) {
            signInResult = result;
            signInPriority = priority;
          }
        } else {
          int priority = api.getPriorityInfo().getPriority();
          if (bestResult == null ||bestPriority > priority) {
            bestResult = result;
            bestPriority = priority;
          }
        }
      }
    }

    // Example: a code-4 failure at priority 1 and another failure at priority 3 returns the code-4
    // one. With only the code-4 failure, bestResult stays null and null is returned, so the
    // connection counts as up while operations on that API still fail early in execute.
    if (bestResult != null && signInResult != null && bestPriority > signInPriority) {
      return signInResult;
    }

    return bestResult;
  }
}
