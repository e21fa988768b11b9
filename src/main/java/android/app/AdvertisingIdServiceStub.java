/*
 * Turns an IBinder into an IAdvertisingIdService. A null binder gives null. A binder from the same
 * process returns its attached local object. Any other binder is wrapped in an
 * AdvertisingIdServiceProxy that calls across processes.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends StubBase implements IAdvertisingIdService {
  /** Gets an interface implementation from an IBinder. */
  public static IAdvertisingIdService asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface(
            "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    if (queryLocalInterface instanceof IAdvertisingIdService) {
      return (IAdvertisingIdService) queryLocalInterface;
    }
    return new AdvertisingIdServiceProxy(iBinder);
  }
}
