/*
 * Wraps one Api and its options so calls can be queued on the shared GoogleApiManager without a
 * connected client. Each constructor keeps the application context, derives an ApiKey, wraps this
 * instance in a ConnectionlessApiClient and takes a new instance id from the manager. The public
 * constructors then register the instance with that manager. Operations and typed methods go to
 * the manager with a request type code, and typed methods come back as a Task fed by a
 * TaskCompletionSource. Client settings are rebuilt from the options each time a client or sign-in
 * coordinator is made, while Settings supplies the exception mapper and looper.
 */
package android.app;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public class GoogleApi<O> {

    private final Context mContext;
    private final Api<O> api;
    private final O options;
    /**
     * Built from the api alone by the looper constructor and from the api plus options by the
     * others.
     */
    private final ApiKey<O> apiKey;
    private final GoogleApiClient apiClient;
    private final StatusExceptionConverter exceptionMapper;
    protected final GoogleApiManager manager;
    private final int instanceId;
    private final Looper looper;

    /**
     * Options are always null here and the exception mapper is always a new ApiExceptionMapper;
     * unlike the public constructors, this one does not call manager.register.
     */
    protected GoogleApi(Context context, Api<O> paramApi, Looper looper) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(paramApi, "Api must not be null.");
        Preconditions.checkNotNull(looper, "Looper must not be null.");
        // Only the application context is kept, and createClientSettingsBuilder later takes the
        // client tag and package from it.
        this.mContext = context.getApplicationContext();
        this.api = paramApi;
        this.options = null;
        this.looper = looper;
        this.apiKey = ApiKey.forApiOnly(this.api);
        this.apiClient = new ConnectionlessApiClient<>(this);
        this.manager = GoogleApiManager.getInstance(mContext);
        this.instanceId = this.manager.nextInstanceId();
        this.exceptionMapper = new ApiExceptionMapper();
    }

    public GoogleApi(Activity activity, Api<O> testApi, O options, GoogleApi.Settings settings) {
        Preconditions.checkNotNull(activity, "Null activity is not permitted.");
        Preconditions.checkNotNull(testApi, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");

        this.mContext = activity.getApplicationContext();
        this.api = testApi;
        this.options = options;
        // The looper comes from settings; Settings.Builder.build() falls back to the main looper
        // when none was set.
        this.looper = settings.looper;
        this.apiKey = ApiKey.forValue(this.api, this.options);
        this.apiClient = new ConnectionlessApiClient<>(this);
        this.manager = GoogleApiManager.getInstance(mContext);
        this.instanceId = this.manager.nextInstanceId();
        this.exceptionMapper = settings.exceptionMapper;
        // A GoogleApiActivity is skipped; any other activity gets this api's key attached through
        // ApiActivityHelper.
        if (!(activity instanceof GoogleApiActivity)) {
            ApiActivityHelper.attachApi(activity, this.manager, this.apiKey);
        }

        // Registration happens after every field is assigned, so the manager receives a fully
        // built instance.
        this.manager.register(this);
    }

    public GoogleApi(Context context, Api<O> testApi, O options, GoogleApi.Settings settings) {

        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(testApi, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");

        this.mContext = context.getApplicationContext();
        this.api = testApi;
        this.options = options;
        this.looper = settings.looper;
        this.apiKey = ApiKey.forValue(this.api, this.options);
        this.apiClient = new ConnectionlessApiClient<>(this);
        this.manager = GoogleApiManager.getInstance(this.mContext);
        this.instanceId = this.manager.nextInstanceId();
        this.exceptionMapper = settings.exceptionMapper;
        manager.register(this);
    }

    /**
     * Pins the looper to the activity's main looper and uses the given mapper, which
     * Settings.Builder rejects when null.
     */
    @Deprecated
    public GoogleApi(Activity activity, Api<O> api, O options,
                     StatusExceptionConverter exceptionMapper) {
        this(activity, api, options,
                new Settings.Builder().setExceptionMapper(exceptionMapper)
                        .setLooper(activity.getMainLooper()).build());

    }

    @Deprecated
    public GoogleApi(Context context, Api<O> api, O options,
                     StatusExceptionConverter exceptionMapper) {
        // No looper is set here, so build() picks Looper.getMainLooper().
        this(context, api, options,
                new Settings.Builder().setExceptionMapper(exceptionMapper).build());
    }

    private final <A extends Api.AnyClient, T extends
            ApiOperations.Operation<? extends Result, A>> T queueRequest(int type, T operation) {
        // The operation is prepared before the manager gets it, and the same object is returned so
        // the caller can follow its result.
        operation.prepare();
        this.manager.enqueueRequest(this, type, operation);
        return operation;
    }

    private final <TResult, A extends Api.AnyClient> Task<TResult> queueTask(int type, TypedApiMethod<A, TResult> method2) {
        // A new completion source is made for each call; the manager receives it along with this
        // instance's exception mapper, and the caller only sees its Task.
        final TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<>();
        manager.enqueueTask(this, type, method2, taskCompletionSource, this.exceptionMapper);
        return taskCompletionSource.getTask();
    }

    public <A extends Api.AnyClient, T extends
            ApiOperations.Operation<? extends Result, A>> T doWrite(T paramT) {
        // Type code 0 marks writes; doTask also uses 0, doRead uses 1 and doBestEffort uses 2.
        return queueRequest(0, paramT);
    }

    public <TResult, A extends Api.AnyClient> Task<TResult> doTask(TypedApiMethod<A, TResult> method) {
        return queueTask(0, method);
    }

    public <A extends Api.AnyClient, T extends
            ApiOperations.Operation<? extends Result, A>> T doRead(T paramT) {
        return queueRequest(1, paramT);
    }

    public <A extends Api.AnyClient, T extends
            ApiOperations.Operation<? extends Result, A>> T doBestEffort(T paramT) {
        return queueRequest(2, paramT);
    }

    @Deprecated
    public <A extends Api.AnyClient, T extends ListenerApiMethod<A, ?>, U extends
            BooleanListenerMethod<A, ?>>
    Task<Void> registerListener(T registerMethod, U unregisterMethod) {
        Preconditions.checkNotNull(registerMethod);
        Preconditions.checkNotNull(unregisterMethod);
        // Both methods must carry non-null listener keys that are equal; a null key fails with the
        // released message, and different keys fail checkState.
        Preconditions.checkNotNull(registerMethod.getListenerKey(), "Listener has already been released.");
        Preconditions.checkNotNull(unregisterMethod.getListenerKey(), "Listener has already been released.");
        Preconditions.checkState(registerMethod.getListenerKey().equals(unregisterMethod.getListenerKey()),
                "Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
        return this.manager.registerListener(this, registerMethod, unregisterMethod);
    }

    /** Runs the unregister method stored with the listener registered under this key. */
    public Task<Boolean> unregisterListener(ListenerHolder.Key<?> key) {
        return this.manager.unregisterListener(this, key);
    }

    /**
     * Builds the client from the api's ClientBuilder with newly built settings and this instance's
     * options; callbacks fills both of the last two parameters.
     */
    public Api.Client buildClient(Looper looper, GoogleApiManager.ClientCallbacks<O> callbacks) {
        ClientSettings clientSettings = createClientSettingsBuilder().build();
        return api.getClientBuilder().buildClient(mContext, looper, clientSettings,
                options, callbacks, callbacks);
    }

    public final Api<O> getApi() {
        return api;
    }

    public final ApiKey<O> getApiKey() {
        return apiKey;
    }

    public final int getInstanceId() {
        return instanceId;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public Looper getLooper() {
        return looper;
    }

    protected ClientSettings.Builder createClientSettingsBuilder() {
        ClientSettings.Builder builder = new ClientSettings.Builder();

        Account account;
        // A non-null sign-in account supplies the account first; otherwise AccountOptions supplies
        // one. For example, options that implement both interfaces but hold no sign-in account
        // fall through to AccountOptions.getAccount(), and options implementing neither leave the
        // account null.
        if (this.options instanceof Api.ApiOptions.SignInAccountOptions) {
            GoogleSignInAccount signInAccount = ((Api.ApiOptions.SignInAccountOptions) this.options).getSignInAccount();
            if (signInAccount != null) {
                account = signInAccount.getAccount();
            } else {
                account = null;
            }
        } else {
            account = null;
        }
        if (account == null) {
            if (this.options instanceof Api.ApiOptions.AccountOptions)
                account = ((Api.ApiOptions.AccountOptions) this.options).getAccount();
            else
                account = null;
        }

        Set<Scope> scopes;
        ClientSettings.Builder builder1 = builder.setAccount(account);
        // Scopes come from the sign-in account's xW() set when an account is present and are empty
        // otherwise, including for AccountOptions.
        if (this.options instanceof Api.ApiOptions.SignInAccountOptions) {
            GoogleSignInAccount signInAccount = ((Api.ApiOptions.SignInAccountOptions) this.options).getSignInAccount();
            if (signInAccount != null)
                scopes = signInAccount.xW();
            else
                scopes = Collections.emptySet();
        } else {
            scopes = Collections.emptySet();
        }
        // mContext is the application context, so the tag is that context's class name rather than
        // the caller's class.
        return builder1.addScopes(scopes).setClientTag(this.mContext.getClass().getName())
                .setClientPackage(this.mContext.getPackageName());
    }

    public SignInCoordinator createClient(Context context, Handler handler) {
        // Each call builds its settings again from the current options.
        SignInCoordinator signInCoordinator = new SignInCoordinator(context, handler, createClientSettingsBuilder().build());
        return signInCoordinator;
    }

    public static class Settings {

        /**
         * Built at class load with no overrides, so it holds an ApiExceptionMapper and the main
         * looper.
         */
        public static final Settings DEFAULT_SETTINGS = new Builder().build();
        public final StatusExceptionConverter exceptionMapper;
        public final Looper looper;

        private Settings(StatusExceptionConverter paramStatusExceptionMapper,
                         Account account, Looper looper) {
            this.exceptionMapper = paramStatusExceptionMapper;
            this.looper = looper;
        }

        public static class Builder {
            private StatusExceptionConverter exceptionMapper;
            private Looper looper;

            /**
             * Specifies a StatusExceptionMapper.
             *
             * @param paramStatusExceptionMapper maps a status to an Exception; must not be null
             * @return this Builder, for chaining
             */
            public Settings.Builder setExceptionMapper(StatusExceptionConverter paramStatusExceptionMapper) {

                // A null mapper fails here, at set time, not at build time.
                Preconditions
                        .checkNotNull(paramStatusExceptionMapper, "StatusExceptionMapper must not be null.");
                this.exceptionMapper = paramStatusExceptionMapper;
                return this;
            }

            /**
             * Specifies a Looper. If not specified the main Looper is used.
             *
             * @param paramLooper the Looper; must not be null
             * @return this Builder, for chaining
             */
            public Settings.Builder setLooper(Looper paramLooper) {
                Preconditions.checkNotNull(paramLooper, "Looper must not be null.");
                this.looper = paramLooper;
                return this;
            }


            /**
             * Builds an instance of {@link Settings} from this builder.
             *
             * @return a settings
             */
            public Settings build() {
                // Unset fields get defaults here and are written back into the builder, so a
                // second build() reuses the same mapper instance.
                if (this.exceptionMapper == null) {
                    this.exceptionMapper = new ApiExceptionMapper();
                }
                if (this.looper == null) {
                    this.looper = Looper.getMainLooper();
                }
                return new Settings(exceptionMapper, (Account) null, looper);
            }
        }
    }
}
