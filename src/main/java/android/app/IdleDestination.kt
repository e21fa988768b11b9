/*
 * Splash route with no data; dispatchDestination maps it to logout.
 */
package android.app

object IdleDestination : SplashDestination()
