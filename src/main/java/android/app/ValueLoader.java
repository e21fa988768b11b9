/*
 * Produces a value on demand; BinderRetry may call load a second time.
 */
package android.app;

public interface ValueLoader<V>
{
   V load();
}
