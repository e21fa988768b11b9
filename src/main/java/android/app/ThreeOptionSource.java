/*
 * Declares the same three option queries as CollectionFlagsSource, in another order.
 */
package android.app;

public abstract interface ThreeOptionSource
{
  public abstract boolean isOptionOneEnabled();
  
  public abstract boolean isOptionTwoEnabled();
  
  public abstract boolean isOptionThreeEnabled();
}
