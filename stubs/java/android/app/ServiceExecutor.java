// Stand-in for Firebase's measurement service runner (runs AppMeasurementService's work on the
// upload controller); compile-only.
package android.app;

final class ServiceExecutor {
}
