/*
 * Abstract base type that declares no members and no behavior.
 */
package android.app;

public abstract class ExtensionBase {
}
