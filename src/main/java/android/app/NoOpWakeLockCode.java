/*
 * Empty implementation of the marker interface, installed as the default factory.
 */
package android.app;

final class NoOpWakeLockCode
implements CountedWakeLock.WakeLockCode
{
}
