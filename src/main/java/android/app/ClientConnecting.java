/*
 * Drives one connection attempt through two counted steps. begin decides whether a sign-in client
 * is needed and submits ServiceBindingStep; each binding callback counts down remainingSteps, and
 * startClientConnections moves to the second step only when bindings are done and sign-in, if
 * required, has resolved. The second step submits ConnectClientsStep and counts down onConnected
 * and reportCompletion calls; the last one calls finishConnection. Failures gather in
 * stateManager.failures and the best candidate in pendingFailure; reportFailure cancels background
 * tasks, stops sign-in and switches to disconnected. Methods marked GuardedBy expect the shared
 * lock, which the callback and step classes take before calling in.
 */
package android.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

/**
 * Handles connection with the client. Connecting runs in two steps: first the service bindings and sign-in, then
 * getting the remote service of each client.
 */
public final class ClientConnecting implements ConnectionState {
    /**
     * Step values stored in currentStep; checkStep compares each callback against them and
     * stepName names them for logs.
     */
    private static final int STEP_SERVICE_BINDINGS_AND_SIGN_IN = 0;
    private static final int STEP_GETTING_REMOTE_SERVICE = 1;

    final ConnectionStateManager stateManager;
    /**
     * Set from the sign-in response and passed to saveAccount when the connection finishes.
     */
    private boolean allowAccountSelection;
    /**
     * Failure to report when a step ends, chosen by recordFailure; failurePriority is its API's
     * priority, and lower values win.
     */
    private ConnectionResult pendingFailure;
    private int failurePriority;
    /**
     * Stays true unless a non-optional API has a client with a default account; an API without a
     * default account never clears it. Lets shouldRecoverFailure go on without sign-in.
     */
    private boolean allClientsOptional;
    final Context mContext;
    private final ClientSettings clientSettings;
    private final Map<Api<?>, Boolean> clientOptionalFlags;
    final Availability availabilityChecker;
    final Lock lock;
    SignInClient signInClient;
    /**
     * True when a sign-in client was built; startClientConnections then waits for signInResolved
     * before step two.
     */
    boolean requiresBinding;
    /**
     * Taken from shouldSaveAccount in the sign-in response; decides whether finishConnection saves
     * the account.
     */
    private boolean needsSignIn;
    /**
     * Account from sign-in, passed to getRemoteService in step two and cleared by stopApiClient.
     */
    IAccountAccessor accountInfo;
    /**
     * Callbacks still expected in the current step, reset to the number of clients at the start of
     * each step.
     */
    private int remainingSteps;
    private int currentStep = STEP_SERVICE_BINDINGS_AND_SIGN_IN;
    /**
     * Collects the bundles from step-two onConnected calls and is passed on at finish, or null if
     * nothing arrived.
     */
    private final Bundle signInBundle = new Bundle();
    /**
     * Keys of optional APIs whose clients have a default account; these are marked failed if
     * sign-in fails in a recoverable way.
     */
    private final Set<Api.ClientKey> implicitSignInClients = new HashSet<>();
    /**
     * Futures of submitted background steps, cancelled together on failure or disconnect.
     */
    private ArrayList<Future<?>> pendingTasks = new ArrayList<>();
    private final Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder;
    /**
     * Set once sign-in has returned usable account info.
     */
    private boolean signInResolved;

    /**
     * Creates an instance
     *
     * @param stateManager      The ConnectionStateManager representing the connection
     * @param clientSettings    The client settings for the connections
     * @param clientOptionalFlags Whether each API is optional.
     * @param availabilityChecker        The availability checker used for error resolutions and notifications.
     * @param clientBuilder       The client builder for sign-in client.
     * @param lock              An externally created lock to use for synchronization.
     * @param context           The context to use for retrieving the service.
     */
        public ClientConnecting(ConnectionStateManager stateManager, ClientSettings clientSettings, Map<Api<?>, Boolean> clientOptionalFlags, Availability availabilityChecker, Api.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, Lock lock, Context context) {
        this.stateManager = stateManager;
        this.clientSettings = clientSettings;
        this.clientOptionalFlags = clientOptionalFlags;
        this.availabilityChecker = availabilityChecker;
        this.clientBuilder = clientBuilder;
        this.lock = lock;
        this.mContext = context;
    }

    @Override
    public final void begin() {
        // Resets the per-attempt state so a repeated begin starts from an empty failure map and
        // step one.
        stateManager.failures.clear();
        this.requiresBinding = false;
        this.pendingFailure = null;
        this.currentStep = STEP_SERVICE_BINDINGS_AND_SIGN_IN;
        this.allClientsOptional = true;
        this.signInResolved = false;
        this.needsSignIn = false;

        // map of clients to their service binding callbacks
        final Map<Api.Client, ServiceBindingCallback> clientCallbacks = new HashMap<>();

        boolean priorityGooglePlayServices = false;

        for (final Api<?> api : this.clientOptionalFlags.keySet()) {
            final Api.Client client = this.stateManager.clientsByApi.get(api.getClientKey());
            // A single API with priority 1 in its options sets the flag, which later cancels
            // sign-in for the whole attempt.
            priorityGooglePlayServices |= api.getOptions().getPriority() == 1;
            boolean optional = this.clientOptionalFlags.get(api);
            // Only clients with a default account pull sign-in in; optional ones are noted so a
            // failed sign-in can mark just them as failed.
            if (client.hasDefaultAccount()) {
                this.requiresBinding = true;
                if (optional) {
                    this.implicitSignInClients.add(api.getClientKey());
                } else {
                    // at least one is non-optional
                    this.allClientsOptional = false;
                }
            }
            // Each client gets its own listener carrying its API and optional flag, which
            // ServiceBindingStep uses to bind it.
            clientCallbacks.put(client, new ServiceBindingCallback(this, api, optional));
        }

        if (priorityGooglePlayServices) {
            this.requiresBinding = false;
        }

        if (this.requiresBinding) {
            // The session id is the identity hash of the client object.
            this.clientSettings.setSessionId(System.identityHashCode(this.stateManager.client));
            // One listener serves as both the connected and the failed callback; on connect it
            // requests the auth result.
            final ConnectionListener  connListener = new ConnectionListener(this);
            this.signInClient = this.clientBuilder.buildClient(mContext,
                    this.stateManager.client.getLooper(),
                    this.clientSettings,
                    this.clientSettings.getClientOptions(),
                    connListener, // onConnectedListener
                    connListener); // onConnectionFailedListener
        }
        // Step one expects one callback per client in clientsByApi, counted down in
        // onStepComplete.
        this.remainingSteps = this.stateManager.clientsByApi.size();
        // Binding runs off the calling thread; keeping the future lets cancelPendingTasks
        // interrupt it.
        this.pendingTasks.add(BackgroundExecutors.getExecutor().submit(new ServiceBindingStep(this, clientCallbacks)));
    }

    @Override
    public final void connect() { }

    @GuardedBy("mLock")
    final boolean onStepComplete() {
        // Returns true only for the call that brings the count to exactly zero with no failure
        // stored. Example: with three clients the first two calls return false and the third
        // returns true; a fourth call drops the count to -1, which is logged and ends the attempt.
        remainingSteps--;

        if (remainingSteps > 0) {
            return false;
        }
        if (remainingSteps < 0) {
            Log.w("GoogleApiClientConnecting", this.stateManager.client.describe());
            Log.wtf("GoogleApiClientConnecting", "GoogleApiClient received too many callbacks for the given step. Clients may be in an unexpected state; GoogleApiClient will now disconnect.", new Exception());
            this.reportFailure(new ConnectionResult(8, null));
            return false;
        }

        // A stored failure is reported once all callbacks of the step are in, after copying its
        // priority to the state manager's activeCount.
        if (this.pendingFailure != null) {
            this.stateManager.activeCount = this.failurePriority;
            this.reportFailure(this.pendingFailure);
            return false;
        }
        return true;
    }

    @GuardedBy("mLock")
    final void onSignInResult(SignInAccountResponse signInResult) {
        // A sign-in result is only valid during step one; otherwise checkStep has already failed
        // the attempt.
        if (!checkStep(STEP_SERVICE_BINDINGS_AND_SIGN_IN)) {
            return;
        }

        ConnectionResult connectionResult = signInResult.getConnectionResult();
        // Success needs both the outer response and the resolved account info to succeed; an inner
        // failure is logged as unexpected and reported.
        if (connectionResult.isSuccess()) {
            final BinderRequest binderRequest = signInResult.getAccountInfo();
            connectionResult = binderRequest.getConnectionResult();
            if (!connectionResult.isSuccess()) {
                final String valueOf = String.valueOf(connectionResult);
                Log.wtf("GoogleApiClientConnecting", new StringBuilder(valueOf.length() + 48).append("Sign-in succeeded with resolve account failure: ").append(valueOf).toString(), new Exception());
                this.reportFailure(connectionResult);
                return;
            }
            // The account data is recorded before startClientConnections, which may move straight
            // to step two if all bindings are done.
            this.signInResolved = true;
            this.accountInfo = binderRequest.getAccountAccessor();
            this.needsSignIn = binderRequest.shouldSaveAccount();
            this.allowAccountSelection = binderRequest.isAccountSelectionAllowed();
            this.startClientConnections();
        } else if (this.shouldRecoverFailure(connectionResult)) {
            this.markImplicitSignInFailed();
            this.startClientConnections();
        } else
            this.reportFailure(connectionResult);
    }

    @GuardedBy("mLock")
    final void startClientConnections() {
        // Called from both the binding path and the sign-in path; whichever finishes last passes
        // both checks and starts step two.
        if (remainingSteps != 0) {
            return;
        }
        // markImplicitSignInFailed clears requiresBinding, so a recovered sign-in failure also
        // passes this check.
        if (requiresBinding && !signInResolved) {
            return;
        }
        final ArrayList<Api.Client> clients = new ArrayList<>();
        this.currentStep = STEP_GETTING_REMOTE_SERVICE;
        // Step two again counts every client, including those that already failed.
        remainingSteps = stateManager.clientsByApi.size();

        for (final Api.ClientKey key : this.stateManager.clientsByApi.keySet()) {
            // Clients that failed in step one are not connected; they count down at once, and if
            // they are the last ones the attempt finishes or reports here.
            if (this.stateManager.failures.containsKey(key)) {
                if (onStepComplete()) {
                    this.finishConnection();
                }
            } else {
                clients.add(stateManager.clientsByApi.get(key));
            }
        }

        // If every client failed, no task is submitted and the countdown above has already ended
        // the step.
        if (!clients.isEmpty()) {
            pendingTasks.add(BackgroundExecutors.getExecutor().submit(new ConnectClientsStep(this, clients)));
        }
    }

    @Override
    @GuardedBy("mLock")
    public final void onConnected(Bundle bundle) {
        // Step-two success callback: it merges any bundle and counts down, finishing on the last
        // callback.
        if (!this.checkStep(STEP_GETTING_REMOTE_SERVICE)) {
            return;
        }

        if (bundle != null) {
            this.signInBundle.putAll(bundle);
        }

        if (this.onStepComplete())
            this.finishConnection();
    }

    @Override
    @GuardedBy("mLock")
    public final void reportCompletion(ConnectionResult connResult, Api<?> api, boolean optional) {
        if (!this.checkStep(STEP_GETTING_REMOTE_SERVICE)) {
            return;
        }
        // The result goes to recordFailure, which stores it in the failures map and may make it
        // pendingFailure; then the step counts down.
        this.recordFailure(connResult, api, optional);
        if (this.onStepComplete()) {
            this.finishConnection();
        }
    }

    @GuardedBy("mLock")
    private final void finishConnection() {
        // Switches the state manager to connected first, then cleans up the sign-in client and the
        // failed clients.
        this.stateManager.switchToConnected();

        // Availability error notifications are cancelled on a background thread.
        BackgroundExecutors.getExecutor().execute(new CancelNotificationsTask(this));

        if (this.signInClient != null) {
            // The account is saved only when sign-in asked for it; then the sign-in client is
            // stopped without clearing the account.
            if (this.needsSignIn) {
                this.signInClient.saveAccount(this.accountInfo, this.allowAccountSelection);
            }

            this.stopApiClient(false);
        }

        // Every client with an entry in the failures map is disconnected, since the connection
        // went ahead without it.
        for (final Api.ClientKey key : this.stateManager.failures.keySet()) {
            this.stateManager.clientsByApi.get(key).disconnect();
        }

        // An empty bundle is passed on as null.
        this.stateManager.callbacks.onBundleReceived(this.signInBundle.isEmpty() ? null : this.signInBundle);
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends ApiOperations.Operation<R, A>> T enqueue(T code) {
        // Operations are held in the client's work queue while connecting.
        this.stateManager.client.workQueue.add(code);
        return code;
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T execute(T code) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final boolean disconnect() {
        // Cancels background steps first, then clears the account and stops sign-in, and switches
        // to disconnected with no result.
        cancelPendingTasks();
        stopApiClient(true);
        stateManager.switchToDisconnected(null);

        return true;
    }

    @Override
    @GuardedBy("mLock")
    public final void onConnectionSuspended(int i) {
        // Any suspension while connecting ends the attempt with code 8.
        this.reportFailure(new ConnectionResult(8, null));
    }

    @GuardedBy("mLock")
    final void recordFailure(ConnectionResult result, Api<?> api, boolean optional) {
        final int priority = api.getOptions().getPriority();
        // A failure competes for pendingFailure only if its API is required or it can be resolved,
        // either by the result itself or by the availability checker.
        boolean usePriority = !optional || result.hasResolution() || this.availabilityChecker.getErrorResolution(result.getErrorCode()) != null;
        // The lower priority value wins and ties keep the first. Example: with a pending priority
        // of 2, a new candidate with priority 1 replaces it and one with priority 3 does not.
        if (usePriority && (this.pendingFailure == null || priority < this.failurePriority)) {
            this.pendingFailure = result;
            this.failurePriority = priority;
        }

        // Every result is stored by client key, so the client is left out of scopes and step two
        // and is disconnected at finish.
        stateManager.failures.put(api.getClientKey(), result);
    }

    @GuardedBy("mLock")
    final void markImplicitSignInFailed() {
        // Drops the sign-in requirement and the required scopes, then gives each optional
        // default-account client code 17 unless it already has a failure.
        this.requiresBinding = false;
        this.stateManager.client.requiredScopes = Collections.emptySet();
        for (final Api.ClientKey key : this.implicitSignInClients) {
            if (!stateManager.failures.containsKey(key)) {
                stateManager.failures.put(key, new ConnectionResult(17, null));
            }
        }
    }

    /**
     * Determines if the failure is recoverable. This only applies when all
     * clients are optional and the connection result has no resolution.
     *
     * @param result result from failed connection attempt.
     *
     * @return true if the failure can be recovered from.
     */
    @GuardedBy("mLock")
    final boolean shouldRecoverFailure(ConnectionResult result) {
        return this.allClientsOptional && !result.hasResolution();
    }

    @GuardedBy("mLock")
    final void reportFailure(ConnectionResult result) {
        // Background tasks are cancelled first; a step still waiting for the lock then sees the
        // interrupt and skips.
        this.cancelPendingTasks();
        // When the result has a resolution the account is kept; otherwise it is cleared.
        this.stopApiClient(result.hasResolution() ? false : true);
        this.stateManager.switchToDisconnected(result);
        this.stateManager.callbacks.onStatusChanged(result);
    }

    private final void stopApiClient(boolean signInOrRevokeAllClients) {
        if (this.signInClient != null) {
            // Does nothing without a sign-in client; otherwise it clears the account only if the
            // client is connected and clearing was asked for, then disconnects it and drops the
            // account info.
            if (this.signInClient.isConnected() && signInOrRevokeAllClients) {
                this.signInClient.clearAccount();
            }

            this.signInClient.disconnect();

            this.accountInfo = null;
        }
    }

    private final void cancelPendingTasks() {
        ArrayList<Future<?>> arrayList = this.pendingTasks;
        int size = arrayList.size();

        for (int i = 0; i < size; ++i) {
            // cancel(true) interrupts a running task; StepRunnable checks the interrupt after
            // taking the lock and skips its step.
            arrayList.get(i).cancel(true);
        }

        this.pendingTasks.clear();
    }

    /**
     * Gets the scopes of the {@link ClientSettings} together with the scopes of every API whose client has no
     * recorded failure.
     *
     * @return the scopes to be applied to sign in for one or more APIs.
     */
    final Set<Scope> getRequiredScopes() {
        final ClientSettings clientSettings = this.clientSettings;
        // Without client settings no scopes are required.
        if (clientSettings == null) {
            return Collections.emptySet();
        }
        final Set<Scope> scopes = new HashSet<>(clientSettings.getScopes());
        final Map<Api<?>, ClientSettings.ApiScopes> apiScopes = this.clientSettings.getApiOptions();
        for (final Api<?> api : apiScopes.keySet()) {
            if (!this.stateManager.failures.containsKey(api.getClientKey())) {
                scopes.addAll(apiScopes.get(api).scopes);
            }
        }
        return scopes;
    }

    /**
     * Ensures we are in the correct Api.Client connection step in order to prevent interleaving between the steps.
     *
     * @param expectedStep the expectedStep to check, one of {@link #STEP_SERVICE_BINDINGS_AND_SIGN_IN},
     * {@link #STEP_GETTING_REMOTE_SERVICE}
     *
     * @return true if the given step is the expected current step, false otherwise.
     */
    @GuardedBy("mLock")
    final boolean checkStep(int expectedStep) {
        if (this.currentStep != expectedStep) {
            Log.w("GoogleApiClientConnecting", this.stateManager.client.describe());
            final String valueOf = String.valueOf(this);
            Log.w("GoogleApiClientConnecting", new StringBuilder(valueOf.length() + 23).append("Unexpected callback in ").append(valueOf).toString());
            final int remainingSteps = this.remainingSteps;
            Log.w("GoogleApiClientConnecting", new StringBuilder(33).append("mRemainingConnections=").append(remainingSteps).toString());
            final String currentStepName = stepName(this.currentStep);
            final String expectedStepName = stepName(expectedStep);
            Log.wtf("GoogleApiClientConnecting", new StringBuilder(70 + String.valueOf(currentStepName).length() + String.valueOf(expectedStepName).length()).append("GoogleApiClient connecting is in step ").append(currentStepName).append(" but received callback for step ").append(expectedStepName).toString(), new Exception());
            // A callback for the wrong step ends the attempt with code 8 instead of being ignored.
            reportFailure(new ConnectionResult(8, null));
            return false;
        } else
            return true;
    }

    /**
     * Names a step for log messages; values other than the two steps give UNKNOWN.
     */
    private static String stepName(int step) {
        switch (step) {
            case STEP_SERVICE_BINDINGS_AND_SIGN_IN:
                return "STEP_SERVICE_BINDINGS_AND_SIGN_IN";
            case STEP_GETTING_REMOTE_SERVICE:
                return "STEP_GETTING_REMOTE_SERVICE";
            default:
                return "UNKNOWN";
        }
    }
}
