/*
 * Closed set of places the splash flow can route the user.
 */
package android.app

sealed class SplashDestination
