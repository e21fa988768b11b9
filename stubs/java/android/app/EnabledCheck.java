// Stand-in for a Play services measurement marker interface that MeasurementInterface extends
// (no member of it is called in the tree); compile-only.
package android.app;

public interface EnabledCheck {
}
