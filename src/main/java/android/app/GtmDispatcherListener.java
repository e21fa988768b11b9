/*
 * Empty interface that declares no methods and serves as a type marker.
 */
package android.app;

interface GtmDispatcherListener {
}
