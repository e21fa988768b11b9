// Stand-in for Play services' BaseImplementation.ApiMethodImpl, which the decompiled internals in
// android.app name ApiOperations.Operation / ApiCall / Code: a pending result that runs one call against
// its API's client and completes with the result or a failure Status.
package android.app;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ApiOperations {
    private ApiOperations() {
    }

    public abstract static class Operation<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> {
        private final Api.ClientKey<?> clientKey;
        private final Api<?> api;
        private boolean transformed;

        protected Operation(Api<?> api, GoogleApiClient client) {
            // Unlike Play services' ApiMethodImpl, which rejects a null client or api with a null
            // check, this stub passes the client on unchecked; a null api still fails, with a
            // NullPointerException from getClientKey below.
            super(client);
            this.api = api;
            this.clientKey = api.getClientKey();
        }

        protected Operation(Api.ClientKey<?> clientKey, GoogleApiClient client) {
            super(client);
            // Neither the key nor the client is null-checked in this stub, unlike the matching
            // Play services constructor.
            this.api = null;
            this.clientKey = clientKey;
        }

        public final Api.ClientKey<?> getClientKey() {
            return clientKey;
        }

        public final Api<?> getApi() {
            return api;
        }

        protected abstract void doExecute(A client) throws RemoteException;

        public final void run(A client) throws DeadObjectException {
            try {
                doExecute(client);
            } catch (DeadObjectException e) {
                finishWithStatus(new Status(8, e.getLocalizedMessage(), null));
                throw e;
            } catch (RemoteException e) {
                finishWithStatus(new Status(8, e.getLocalizedMessage(), null));
            }
        }

        /** Called before the operation is queued; marks it as made inside a transform, if it is. */
        public void prepare() {
            transformed = transformed || BasePendingResult.aPL.get();
        }

        public final void fail(Status status) {
            finishWithStatus(status);
        }

        public final void finishWithStatus(Status status) {
            if (status.isSuccess()) {
                throw new IllegalArgumentException("Failed result must not be success");
            }
            setFailedResult(status);
        }
    }

    public abstract static class ApiCall<R extends Result, A extends Api.AnyClient> extends Operation<R, A> {
        protected ApiCall(Api<?> api, GoogleApiClient client) {
            super(api, client);
        }

        protected ApiCall(Api.ClientKey<?> clientKey, GoogleApiClient client) {
            super(clientKey, client);
        }
    }

    public abstract static class Code<R extends Result, A extends Api.AnyClient> extends ApiCall<R, A> {
        protected Code(Api<?> api, GoogleApiClient client) {
            super(api, client);
        }

        protected Code(Api.ClientKey<?> clientKey, GoogleApiClient client) {
            super(clientKey, client);
        }
    }
}
