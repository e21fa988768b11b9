package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Creates a MessengerProxy from a binder read from a parcel. */
final class BinderParcelableCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new MessengerProxy[size];
  }

  @Override
  public final Object createFromParcel(Parcel src) {
    // A null binder in the parcel yields null instead of a proxy.
    IBinder binder = src.readStrongBinder();
    return binder != null ? new MessengerProxy(binder) : null;
  }
}
