/*
 * Wraps a single Rect and writes it as field 2 of a safe-parcel object, which RectHolderCreator
 * reads back.
 */
package android.app;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public final class RectHolder extends AbstractSafeParcelable {

    public static final Parcelable.Creator<RectHolder> CREATOR = new RectHolderCreator();
    public final Rect bounds;

    /**
     * The no-argument form starts with a new empty Rect. The other constructor keeps the caller's
     * Rect reference, so changes to it show through bounds.
     */
    public RectHolder() {
        this.bounds = new Rect();
    }

    public RectHolder(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeParcelable(dest, 2, this.bounds, flags, false);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
