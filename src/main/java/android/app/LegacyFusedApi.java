/*
 * Empty deprecated interface; LocationServices.legacyApi holds a NullCallback typed as it.
 */
package android.app;

@Deprecated
public interface LegacyFusedApi {

}
