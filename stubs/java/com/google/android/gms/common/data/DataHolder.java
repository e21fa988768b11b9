// Stand-in for Play services' com.google.android.gms.common.data.DataHolder: rows of named columns held in
// CursorWindows, sent across binder. Its creator is the in-tree android.app.DataHolderCreator (Ap = validateContents, which
// indexes the columns and counts the rows); Code is the row builder the in-tree DataHolderBuilder extends.
package com.google.android.gms.common.data;

import android.app.ParcelWriter;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;

public final class DataHolder extends android.app.AbstractSafeParcelable implements Closeable {
    public static final Parcelable.Creator<DataHolder> CREATOR = (Parcelable.Creator) new android.app.DataHolderCreator();

    private final int version;
    private final String[] columns;
    private final CursorWindow[] windows;
    private final int statusCode;
    private final Bundle metadata;
    private Bundle columnIndices;
    private int[] windowRowOffsets;
    private int rowCount;
    private boolean closed;

    public DataHolder(int version, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.version = version;
        this.columns = columns;
        this.windows = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    /** Indexes the columns and counts the rows of every window. */
    public final void Ap() {
        columnIndices = new Bundle();
        for (int i = 0; i < columns.length; i++) {
            columnIndices.putInt(columns[i], i);
        }
        windowRowOffsets = new int[windows.length];
        int rows = 0;
        for (int i = 0; i < windows.length; i++) {
            windowRowOffsets[i] = rows;
            rows += windows[i].getNumRows();
        }
        rowCount = rows;
    }

    public int getCount() {
        return rowCount;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Bundle getMetadata() {
        return metadata;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            for (CursorWindow window : windows) {
                window.close();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeStringArray(out, 1, columns, false);
        ParcelWriter.writeTypedArray(out, 2, windows, flags, false);
        ParcelWriter.writeInt(out, 3, statusCode);
        ParcelWriter.writeBundle(out, 4, metadata, false);
        ParcelWriter.writeInt(out, 1000, version);
        ParcelWriter.finishObjectHeader(out, start);
    }

    /** The library's row builder; the tree only subclasses it. */
    public static class Code {
        protected Code(String[] columns, String uniqueColumn, Object unused) {
        }
    }
}
