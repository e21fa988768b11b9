// Stand-in for Play services' com.google.android.gms.common.internal.ResolveAccountRequest, which the
// decompiled sign-in code calls SignInAccountRequest (aho in its creator SignInAccountRequestCreator): the account to resolve,
// the session id and the signed-in Google account, if any.
package android.app;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInAccountRequest> CREATOR = (Parcelable.Creator) new SignInAccountRequestCreator();

    private final int version;
    private final Account account;
    private final int sessionId;
    private final GoogleSignInAccount signInAccount;

    SignInAccountRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    public SignInAccountRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this(2, account, sessionId, signInAccount);
    }

    public Account getAccount() {
        return account;
    }

    public int getSessionId() {
        return sessionId;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, version);
        ParcelWriter.writeParcelable(out, 2, account, flags, false);
        ParcelWriter.writeInt(out, 3, sessionId);
        ParcelWriter.writeParcelable(out, 4, signInAccount, flags, false);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
