// Stand-in for Firebase's MessengerCompat (com.google.firebase.iid.MessengerCompat): a Messenger carried in
// a parcel as its binder; the in-tree BinderParcelableCreator reads it back.
package android.app;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class MessengerProxy implements Parcelable {
    public static final Parcelable.Creator<MessengerProxy> CREATOR = new BinderParcelableCreator();
    private final Messenger messenger;

    public MessengerProxy(IBinder binder) {
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }

    public IBinder getBinder() {
        return messenger.getBinder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStrongBinder(messenger.getBinder());
    }
}
