/*
 * Declares a deprecated interface in package android.app that has no members.
 */
package android.app;

@Deprecated
public interface bwy {
}
