/*
 * Declares three boolean option queries, reached through CollectionFlags' static methods.
 */
package android.app;

public abstract interface CollectionFlagsSource
{
  public abstract boolean isOptionTwoEnabled();
  
  public abstract boolean isOptionThreeEnabled();
  
  public abstract boolean isOptionOneEnabled();
}
