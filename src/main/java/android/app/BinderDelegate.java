/*
 * Empty interface with no methods for implementers to provide.
 */
package android.app;

public interface BinderDelegate {
}
