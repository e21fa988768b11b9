/*
 * Binder callback interface through which a remote service reports initialization and account
 * validation results. The Stub maps codes 1, 2 and 3 to onPostInitComplete,
 * onAccountValidationComplete and onPostInitCompleteWithConnectionInfo and returns false for any
 * other code.
 */
package android.app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGmsCallbacks extends IInterface {
    void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder connectionInfo,
                                              ConnectionInfo arrayResponse) throws RemoteException;

    void onPostInitComplete(int statusCode, IBinder binder, Bundle bundle) throws RemoteException;

    void onAccountValidationComplete(int statusCode, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends TransactionStub implements IGmsCallbacks {
        public Stub() {
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        @Override
        protected final boolean handleTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    // Arguments are read in the order the sender wrote them: status code, then
                    // binder, then Bundle.
                    this.onPostInitComplete(in.readInt(), in.readStrongBinder(),
                            ParcelUtils.readParcelable(in, Bundle.CREATOR));
                    break;
                }
                case 2: {
                    this.onAccountValidationComplete(in.readInt(),
                            ParcelUtils.readParcelable(in, Bundle.CREATOR));
                    break;
                }
                case 3: {
                    this.onPostInitCompleteWithConnectionInfo(in.readInt(), in.readStrongBinder(),
                            ParcelUtils.readParcelable(in, ConnectionInfo.CREATOR));
                    break;
                }
                default: {
                    return false;
                }
            }

            // The empty success reply is written only after a handled callback returns; an
            // exception thrown by the callback skips it.
            out.writeNoException();
            return true;
        }
    }
}
