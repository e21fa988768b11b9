/*
 * Supplies wall-clock, elapsed and nanosecond time readings through one replaceable interface.
 */
package android.app;

public abstract interface Clock
{
  public abstract long currentTimeMillis();
  
  public abstract long elapsedRealtime();
  
  public abstract long nanoTime();
}
