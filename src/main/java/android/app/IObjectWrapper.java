/*
 * Binder interface with no methods of its own, identified by a fixed descriptor string. Stub
 * serves it in process. asInterface returns either that local object or a Proxy that wraps a
 * remote binder under the same descriptor.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;

public abstract interface IObjectWrapper extends IInterface
{
  public static class Stub extends TransactionStub
    implements IObjectWrapper
  {
    public Stub()
    {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    /**
     * A null binder yields null rather than a proxy.
     */
    public static IObjectWrapper asInterface(IBinder binder) {
      if (binder == null)
        return null;
      // queryLocalInterface returns the in-process implementation when the binder lives here, so
      // no proxy is needed.
      IInterface iface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if ((iface instanceof IObjectWrapper))
        return (IObjectWrapper)iface;
      return new  Proxy(binder);
    }

    public static final class Proxy extends BinderProxyBase
      implements IObjectWrapper
    {
      Proxy(IBinder binder)
      {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
      }
    }
  }
}
