/*
 * Empty marker interface, marked deprecated, declaring no methods.
 */
package android.app;

@Deprecated
public interface LegacyMarker {

}
