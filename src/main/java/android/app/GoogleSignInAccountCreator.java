/*
 * Rebuilds a GoogleSignInAccount from a parcel in the safe-parcel format. The object header gives
 * the end offset of the payload. Each field header is then read in turn and dispatched by its
 * field id into a local. Once the loop reaches the end, the locals go to the account constructor.
 * Any field absent from the parcel keeps its default of null or 0.
 */
package android.app;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * SafeParceled Creator for GoogleSignInAccount instances.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    // The end offset bounds the loop below, so reading stops at this object's payload even if more
    // data follows in the parcel.
    int end = SafeParcelReader.validateObjectHeader(in);

    // These defaults are what the constructor receives for any field id that never appears.
    int id = 0;
    String idToken = null;
    String email = null;
    String displayName = null;
    String accountName = null;
    Uri photoUrl = null;
    String serverAuthCode = null;
    long expirationTime = 0L;
    String obfuscatedId = null;
    ArrayList scopes = null;
    String accountUid = null;
    String accountPageId = null;

    // Fields may come in any order, and a repeated id simply overwrites the earlier value.
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          id = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          idToken = SafeParcelReader.createString(in, header);
          break;
        case 3:
          email = SafeParcelReader.createString(in, header);
          break;
        case 4:
          displayName = SafeParcelReader.createString(in, header);
          break;
        case 5:
          accountName = SafeParcelReader.createString(in, header);
          break;
        case 6:
          photoUrl = SafeParcelReader.createParcelable(in, header, Uri.CREATOR);
          break;
        case 7:
          serverAuthCode = SafeParcelReader.createString(in, header);
          break;
        case 8:
          expirationTime = SafeParcelReader.readLong(in, header);
          break;
        case 9:
          obfuscatedId = SafeParcelReader.createString(in, header);
          break;
        case 10:
          scopes = SafeParcelReader.createTypedList(in, header, Scope.CREATOR);
          break;
        case 11:
          accountUid = SafeParcelReader.createString(in, header);
          break;
        case 12:
          accountPageId = SafeParcelReader.createString(in, header);
          break;
        default:
          // Ids other than 1 to 12 are skipped, so a parcel carrying extra fields still decodes.
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    // The read position is checked against the end offset once the loop stops.
    SafeParcelReader.ensureAtEnd(in, end);
    // Argument order must match the constructor's parameters; for example, swapping email and
    // displayName would silently store each in the other.
    return new GoogleSignInAccount(id, idToken, email, displayName, accountName, photoUrl,
        serverAuthCode, expirationTime, obfuscatedId, scopes, accountUid, accountPageId);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns an array typed as GoogleSignInAccount, with all entries null.
    return new GoogleSignInAccount[size];
  }
}
