// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount: a signed-in
// Google account as the sign-in cache stores it (JSON). Its creator is the in-tree
// android.app.GoogleSignInAccountCreator; k = fromJsonString, xW = getRequestedScopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.GoogleSignInAccountCreator;
import android.app.ParcelWriter;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInAccount extends android.app.AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = (Parcelable.Creator) new GoogleSignInAccountCreator();

    private final int versionCode;
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String serverAuthCode;
    private final long expirationTimeSecs;
    private final String obfuscatedIdentifier;
    private final List<Scope> grantedScopes;
    private final String givenName;
    private final String familyName;

    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName,
            Uri photoUrl, String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier,
            List<Scope> grantedScopes, String givenName, String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes == null ? new ArrayList<Scope>() : grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    /** Reads the JSON form the sign-in cache writes; null for null or empty text. */
    public static GoogleSignInAccount k(String json) throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JSONObject o = new JSONObject(json);
        // An empty "photoUrl" string still becomes a Uri in this stub, whereas the library's
        // fromJsonString treats it as no photo.
        String photo = o.optString("photoUrl", null);
        List<Scope> scopes = new ArrayList<>();
        JSONArray granted = o.optJSONArray("grantedScopes");
        if (granted != null) {
            for (int i = 0; i < granted.length(); i++) {
                scopes.add(new Scope(granted.getString(i)));
            }
        }
        // The server auth code is always null in this stub, while the library's fromJsonString
        // reads it from "serverAuthCode". A missing "expirationTime" or "grantedScopes" also
        // passes here, as 0 or as no scopes, where the library requires both.
        return new GoogleSignInAccount(3, o.optString("id", null), o.optString("tokenId", null),
                o.optString("email", null), o.optString("displayName", null),
                photo != null ? Uri.parse(photo) : null, null, o.optLong("expirationTime", 0L),
                o.getString("obfuscatedIdentifier"), scopes, o.optString("givenName", null),
                o.optString("familyName", null));
    }

    public Set<Scope> xW() {
        return new HashSet<>(grantedScopes);
    }

    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, versionCode);
        ParcelWriter.writeString(out, 2, id, false);
        ParcelWriter.writeString(out, 3, idToken, false);
        ParcelWriter.writeString(out, 4, email, false);
        ParcelWriter.writeString(out, 5, displayName, false);
        ParcelWriter.writeParcelable(out, 6, photoUrl, flags, false);
        ParcelWriter.writeString(out, 7, serverAuthCode, false);
        ParcelWriter.writeLong(out, 8, expirationTimeSecs);
        ParcelWriter.writeString(out, 9, obfuscatedIdentifier, false);
        ParcelWriter.writeTypedList(out, 10, grantedScopes, false);
        ParcelWriter.writeString(out, 11, givenName, false);
        ParcelWriter.writeString(out, 12, familyName, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GoogleSignInAccount
                && obfuscatedIdentifier.equals(((GoogleSignInAccount) o).obfuscatedIdentifier)
                && xW().equals(((GoogleSignInAccount) o).xW());
    }

    @Override
    public int hashCode() {
        return (527 + obfuscatedIdentifier.hashCode()) * 31 + xW().hashCode();
    }
}
