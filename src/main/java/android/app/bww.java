package android.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rectangle with a ratio. Field ids 2 to 6 are left, top, width, height and ratio. bwx must read
 * them with the same ids.
 */
public final class bww extends ahu {
    public static final Parcelable.Creator<bww> CREATOR = new bwx();
    public final int height;
    public final float ratio;
    public final int width;
    public final int left;
    public final int top;

    public bww(int left, int top, int width, int height, float ratio) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes a header first, and throw_ closes it once all the fields are written.
        int header = ahv.interface_(parcel);
        ahv.for__2(parcel, 2, this.left);
        ahv.for__2(parcel, 3, this.top);
        ahv.for__2(parcel, 4, this.width);
        ahv.for__2(parcel, 5, this.height);
        ahv.do__6(parcel, 6, this.ratio);
        ahv.throw_(parcel, header);
    }
}
