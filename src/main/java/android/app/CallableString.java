/*
 * Adapts a Callable to LazyString, producing the value by invoking the callable each time getValue
 * runs.
 */
package android.app;

import java.util.concurrent.Callable;

final class CallableString extends LazyString
{
  private final Callable<String> callable;

  CallableString(Callable<String> callable)
  {
    super(false, null, null);
    this.callable = callable;
  }

  @Override
  final String getValue()
  {
    try
    {
      String str = this.callable.call();
      return str;
    }
    catch (Exception e)
    {
      // Checked exceptions from the callable are wrapped in an unchecked RuntimeException, so
      // getValue declares none.
      throw new RuntimeException(e);
    }
  }
}
