package android.app;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Codes are fixed in AdvertisingIdServiceProxy: getId 1, setAdTrackingLimited 2,
 * isAdTrackingLimited 6.
 */
public interface IAdvertisingIdService extends IInterface {
  /** Gets the Advertising ID. */
  public String getId() throws RemoteException;

  /** Returns whether ad tracking is limited. */
  public boolean isAdTrackingLimited() throws RemoteException;

  /** Sets an indicator for whether ad tracking is limited. */
  public boolean setAdTrackingLimited(boolean z) throws RemoteException;
}
