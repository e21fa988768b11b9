// Stand-in for Play services' com.google.android.gms.common.api.Scope: an OAuth scope string; its
// creator is the in-tree ScopeCreator.
package com.google.android.gms.common.api;

import android.app.ScopeCreator;
import android.os.Parcel;
import android.os.Parcelable;

public final class Scope extends android.app.AbstractSafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = (Parcelable.Creator) new ScopeCreator();

    private final int version;
    private final String scopeUri;

    public Scope(int version, String scopeUri) {
        if (scopeUri == null || scopeUri.isEmpty()) {
            throw new IllegalArgumentException("scopeUri must not be null or empty");
        }
        this.version = version;
        this.scopeUri = scopeUri;
    }

    public Scope(String scopeUri) {
        this(1, scopeUri);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = android.app.ParcelWriter.beginObjectHeader(out);
        android.app.ParcelWriter.writeInt(out, 1, version);
        android.app.ParcelWriter.writeString(out, 2, scopeUri, false);
        android.app.ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Scope && scopeUri.equals(((Scope) o).scopeUri));
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
