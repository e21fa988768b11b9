/*
 * Pairs a ConnectionResult with the request code it belongs to; the constructor rejects a null
 * result through Preconditions.checkNotNull.
 */
package android.app;

final class ErrorResultHolder {
    private final ConnectionResult connectionResult;
    private final int requestCode;

    ErrorResultHolder(ConnectionResult connectionResult, int requestCode) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.requestCode = requestCode;
    }

    final int getRequestCode() {
        return this.requestCode;
    }

    final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
