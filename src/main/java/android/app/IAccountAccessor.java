/*
 * Binder interface for fetching an Account across processes. The Stub answers transaction code 2
 * by calling getAccount and writing the result, and the Proxy sends code 2 and reads the Account
 * from the reply. asInterface returns the local object when the binder answers queryLocalInterface
 * with an IAccountAccessor, and otherwise wraps it in a Proxy.
 */
package android.app;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;

    public static abstract class Stub extends TransactionStub implements IAccountAccessor {
        /**
         * A null binder yields null instead of a Proxy.
         */
        public static IAccountAccessor asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (localInterface instanceof IAccountAccessor) {
                return (IAccountAccessor) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        protected final boolean handleTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // Codes other than 2 return false and are left unhandled.
            if (code == 2) {
                Account account = getAccount();
                out.writeNoException();
                ParcelUtils.writeParcelable(out, account);
                return true;
            }
            return false;
        }

        protected Stub() {
            super(null);
        }

        public static final class Proxy extends BinderProxyBase implements IAccountAccessor {
            Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                Parcel data = this.obtainInterfaceParcel();
                Parcel reply = transactAndRead(2, data);
                Account account = ParcelUtils.readParcelable(reply, Account.CREATOR);
                // The reply is recycled only after readParcelable has produced the Account.
                reply.recycle();
                return account;
            }
        }
    }
}
