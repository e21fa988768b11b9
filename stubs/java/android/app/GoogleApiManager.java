// Stand-in for Play services' com.google.android.gms.common.api.internal.GoogleApiManager: the
// process-wide dispatcher that keeps one connected client per API key on its own handler thread and
// runs the calls queued by GoogleApi instances on it (ClientRequest = the per-key connection holder,
// GoogleApiManager.zaa in the real library; ClientConnection is its base as the runnables see it).
package android.app;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts each call from GoogleApi instances as a message to one handler thread. There,
 * handleMessage finds or creates the ClientRequest for the API key and runs the call at once if
 * its client is connected. Otherwise the call is queued and a connection is started, and the queue
 * drains in onReady. A recorded failure fails every queued call with a Status built from the
 * ConnectionResult.
 */
public class GoogleApiManager implements Handler.Callback {
    private static final int MSG_REGISTER = 1;
    private static final int MSG_RUN = 2;
    private static final int MSG_AVAILABILITY = 3;
    private static final Object LOCK = new Object();
    private static GoogleApiManager instance;

    private final Context context;
    final Handler handler;
    private final AtomicInteger instanceIds = new AtomicInteger(1);
    private final Map<ApiKey<?>, ClientRequest<?>> clients = new ConcurrentHashMap<>();

    private GoogleApiManager(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper, this);
    }

    public static GoogleApiManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("GoogleApiHandler", 9);
                thread.start();
                instance = new GoogleApiManager(context.getApplicationContext(), thread.getLooper());
            }
            return instance;
        }
    }

    public static GoogleApiManager getInstance() {
        synchronized (LOCK) {
            Preconditions.checkNotNull(instance, "Must guarantee manager is non-null before using getInstance");
            return instance;
        }
    }

    public final int nextInstanceId() {
        return instanceIds.getAndIncrement();
    }

    public final void register(GoogleApi<?> api) {
        handler.sendMessage(handler.obtainMessage(MSG_REGISTER, api));
    }

    public final <O, A extends Api.AnyClient> void enqueueRequest(GoogleApi<O> api, int type,
            ApiOperations.Operation<? extends Result, A> operation) {
        post(api, new ApiCallTask<>(type, (ApiOperations.Operation<? extends Result, Api.AnyClient>) (Object) operation));
    }

    public final <O, TResult, A extends Api.AnyClient> void enqueueTask(GoogleApi<O> api, int type,
            TypedApiMethod<A, TResult> method, TaskCompletionSource<TResult> source,
            StatusExceptionConverter mapper) {
        post(api, new TransformedApiTask<>(type, (TypedApiMethod<Api.AnyClient, TResult>) (Object) method, source, mapper));
    }

    public final <O> Task<Void> registerListener(GoogleApi<O> api, ListenerApiMethod<?, ?> registerMethod,
            BooleanListenerMethod<?, ?> unregisterMethod) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        post(api, new RegisterTask(new ServiceBinding((ListenerApiMethod<Api.AnyClient, ?>) registerMethod,
                (BooleanListenerMethod<Api.AnyClient, ?>) unregisterMethod), source));
        return source.getTask();
    }

    public final Task<Boolean> unregisterListener(GoogleApi<?> api, ListenerHolder.Key<?> key) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        post(api, new UnregisterTask(key, source));
        return source.getTask();
    }

    public final Task<Map<ApiKey<?>, String>> checkApisAvailability(Iterable<? extends GoogleApi<?>> apis) {
        AvailabilityAggregator aggregator = new AvailabilityAggregator(apis);
        handler.sendMessage(handler.obtainMessage(MSG_AVAILABILITY, aggregator));
        return aggregator.getTask();
    }

    /** The resolution of a failed client; none here, since no client of this process offers sign-in. */
    public final PendingIntent getPendingIntent(ApiKey<?> apiKey, int requestCode) {
        return null;
    }

    public final void reset() {
        handler.sendMessage(handler.obtainMessage(MSG_AVAILABILITY, null));
    }

    private void post(GoogleApi<?> api, RemoteOperation operation) {
        handler.sendMessage(handler.obtainMessage(MSG_RUN, new Object[] {api, operation}));
    }

    private ClientRequest<?> requestFor(GoogleApi<?> api) {
        ClientRequest<?> request = clients.get(api.getApiKey());
        if (request == null) {
            request = new ClientRequest<>(this, api);
            clients.put(api.getApiKey(), request);
        }
        return request;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REGISTER:
                requestFor((GoogleApi<?>) msg.obj);
                return true;
            case MSG_RUN: {
                Object[] pair = (Object[]) msg.obj;
                requestFor((GoogleApi<?>) pair[0]).run((RemoteOperation) pair[1]);
                return true;
            }
            case MSG_AVAILABILITY: {
                AvailabilityAggregator aggregator = (AvailabilityAggregator) msg.obj;
                if (aggregator == null) {
                    return true;
                }
                // The library waits for a client that is still connecting and reports its outcome
                // later, and it stops the loop at the first key with no client. This stub answers
                // every key at once. A key whose client is missing, or not connected with no
                // recorded failure, gets code 13. A connected one gets null where the library
                // gives the client's endpoint package name.
                for (ApiKey<?> key : aggregator.getClientKeys()) {
                    ClientRequest<?> request = clients.get(key);
                    if (request == null || !request.connection.isConnected()) {
                        ConnectionResult result = request != null && request.failure != null
                                ? request.failure : new ConnectionResult(13);
                        aggregator.onResultReceived(key, result, null);
                    } else {
                        aggregator.onResultReceived(key, ConnectionResult.SUCCESS, null);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** What a GoogleApi's client reports its connection events to. */
    public interface ClientCallbacks<O> extends ClientConnectionHelper, GoogleApiClient.OnConnectionFailedListener {
    }

    /** The connection events of one API's client, as the runnables posted to the handler see them. */
    public abstract static class ClientConnection<O> implements ClientCallbacks<O> {
        final GoogleApiManager owner;
        final Api.Client connection;

        ClientConnection(GoogleApiManager owner, GoogleApi<O> api) {
            this.owner = owner;
            this.connection = api.buildClient(owner.handler.getLooper(), this);
        }

        abstract void onReady();

        abstract void onStopped();

        @Override
        public final void onConnected(android.os.Bundle connectionHint) {
            owner.handler.post(new ReadyRunnable(this));
        }

        @Override
        public final void onConnectionSuspended(int cause) {
            owner.handler.post(new StoppedRunnable(this));
        }

        @Override
        public final void onFailure(ConnectionResult result, Api<?> api, boolean isOptional) {
            onConnectionFailed(result);
        }
    }

    /** One API's client, its queued calls and its listener registrations. */
    public static final class ClientRequest<O> extends ClientConnection<O> {
        private final Queue<RemoteOperation> queue = new LinkedList<>();
        private final Map<ListenerHolder.Key<?>, ServiceBinding> registrations = new HashMap<>();
        private final PendingOperations pending = new PendingOperations();
        ConnectionResult failure;

        ClientRequest(GoogleApiManager owner, GoogleApi<O> api) {
            super(owner, api);
        }

        public final Api.Client getClient() {
            return connection;
        }

        public final Map<ListenerHolder.Key<?>, ServiceBinding> getRegistrations() {
            return registrations;
        }

        final void run(RemoteOperation operation) {
            if (connection.isConnected()) {
                runNow(operation);
                return;
            }
            queue.add(operation);
            if (failure != null) {
                failQueued(failure);
            } else if (!connection.isConnecting()) {
                connection.connectWithListener(new ServiceClient.ConnectionProgressListener() {
                    @Override
                    public void onConnectionResult(ConnectionResult result) {
                        if (result.isSuccess()) {
                            onConnected(null);
                        } else {
                            owner.handler.post(new ConnectionFailedRunnable(ClientRequest.this, result));
                        }
                    }
                });
            }
        }

        private void runNow(RemoteOperation operation) {
            operation.deliverResult(pending, false);
            try {
                operation.runTask(this);
            } catch (DeadObjectException e) {
                onConnectionSuspended(1);
                connection.disconnect();
            }
        }

        private void failQueued(ConnectionResult result) {
            List<RemoteOperation> failed = new ArrayList<>(queue);
            queue.clear();
            for (RemoteOperation operation : failed) {
                operation.setFailedStatus(new Status(result.getErrorCode(), null, result.getResolution()));
            }
        }

        @Override
        final void onReady() {
            failure = null;
            while (connection.isConnected() && !queue.isEmpty()) {
                runNow(queue.remove());
            }
        }

        @Override
        final void onStopped() {
            // The library keeps the queue after a suspension and reconnects. Here the queued calls
            // fail with code 8 if the client is still down when this runs.
            if (!connection.isConnected()) {
                failQueued(new ConnectionResult(8));
            }
        }

        @Override
        public final void onConnectionFailed(ConnectionResult result) {
            failure = result;
            failQueued(result);
        }
    }
}
