/*
 * Declares two boolean option queries, reached through TwoOptionFlags.
 */
package android.app;

public abstract interface TwoOptionSource
{
  public abstract boolean isOptionOneEnabled();
  
  public abstract boolean isOptionTwoEnabled();
}
