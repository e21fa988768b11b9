// Stand-in for Play services' certificate-check result (GoogleCertificatesResult: allowed flag, message made on demand, cause); compile-only.
package android.app;

class LazyString {
    final boolean allowed;
    private final String message;
    private final Throwable cause;

    LazyString(boolean allowed, String message, Throwable cause) {
        this.allowed = allowed;
        this.message = message;
        this.cause = cause;
    }

    String getValue() {
        return message;
    }
}
