// Stand-in for Play services' com.google.android.gms.common.internal.AccountAccessor: reads the account
// from an IAccountAccessor binder under the app's own calling identity; null when the binder fails.
package android.app;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

public final class AccountAccessor {
    private AccountAccessor() {
    }

    public static Account getAccountSafe(IAccountAccessor accessor) {
        if (accessor == null) {
            return null;
        }
        long token = Binder.clearCallingIdentity();
        try {
            return accessor.getAccount();
        } catch (RemoteException e) {
            return null;
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }
}
