// Stand-in for Play services' measurement diagnostics component (a client-side part with no work of its own here); compile-only.
package android.app;

public class DiagnosticsSink extends LifecycleComponent {
    DiagnosticsSink(AppMeasurementCore owner) {
        super(owner);
    }
}
