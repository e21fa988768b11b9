/*
 * Holds five immutable values and writes them in safe-parcel form. BoundingBoxParcelCreator,
 * reached through CREATOR, rebuilds the object from that data.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rectangle with a ratio. Field ids 2 to 6 are left, top, width, height and ratio. BoundingBoxParcelCreator must read
 * them with the same ids.
 */
public class BoundingBoxParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BoundingBoxParcel> CREATOR = new BoundingBoxParcelCreator();
    public final int height;
    public final float rotationDegrees;
    public final int width;
    public final int left;
    public final int top;

    public BoundingBoxParcel(int left, int top, int width, int height, float ratio) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.rotationDegrees = ratio;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is passed to finishObjectHeader, which closes the object. Every
        // field write must therefore come between these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, this.left);
        ParcelWriter.writeInt(parcel, 3, this.top);
        ParcelWriter.writeInt(parcel, 4, this.width);
        ParcelWriter.writeInt(parcel, 5, this.height);
        // The constructor's fifth argument, kept in rotationDegrees, is written as a float under
        // id 6.
        ParcelWriter.writeFloat(parcel, 6, this.rotationDegrees);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
