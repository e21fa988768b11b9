/*
 * Declares an empty marker interface with no methods.
 */
package android.app;

public abstract interface ConfigMarker {}
