package android.app;

import android.os.Binder;

public final class BinderRetry
{
  /**
   * Only one retry is made; a SecurityException from the second load propagates. The identity is
   * restored even if the retry throws.
   */
  public static <V> V callWithIdentityFallback(ValueLoader<V> loader)
  {
    V result;
    try
    {
      result = loader.load();
    }
    catch (SecurityException e)
    {
      // Retry under this process's own identity instead of the caller's
      long identity = Binder.clearCallingIdentity();
      try
      {
        result = loader.load();
      }
      finally
      {
        Binder.restoreCallingIdentity(identity);
      }
    }
    return result;
  }
}
