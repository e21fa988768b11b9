/*
 * Carries a frame's width, height, id, timestamp and rotation between processes as a
 * safe-parcelable object. writeToParcel writes each value under its own field id inside an object
 * header, and FrameMetadataParcelCreator reads them back; from fills a new instance from a frame's
 * metadata.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Frame metadata sent across a parcel. Field ids 2 to 6 must match the ones read in FrameMetadataParcelCreator.
 */
public final class FrameMetadataParcel extends AbstractSafeParcelable {
    /**
     * The platform uses this creator to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<FrameMetadataParcel> CREATOR = new FrameMetadataParcelCreator();
    public int id;
    public int height;
    public long timestampMillis;
    public int width;
    public int rotation;

    /**
     * The no-argument form leaves every value zero, for from to fill one field at a time.
     */
    public FrameMetadataParcel() {
    }

    /**
     * Argument order width, height, id, timestamp, rotation differs from field declaration order;
     * the creator passes values in this order.
     */
    public FrameMetadataParcel(int width, int height, int id, long timestampMillis, int rotation) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.timestampMillis = timestampMillis;
        this.rotation = rotation;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishObjectHeader, so both calls must wrap all
        // field writes.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, this.width);
        ParcelWriter.writeInt(parcel, 3, this.height);
        ParcelWriter.writeInt(parcel, 4, this.id);
        // The timestamp is the one long field, so the reader must use readLong for id 5.
        ParcelWriter.writeLong(parcel, 5, this.timestampMillis);
        ParcelWriter.writeInt(parcel, 6, this.rotation);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Copies the five values from the metadata returned by frame.getMetadata().
     */
    public static FrameMetadataParcel from(FrameSource frame) {
        FrameMetadataParcel result = new FrameMetadataParcel();
        result.width = frame.getMetadata().getWidth();
        result.height = frame.getMetadata().getHeight();
        result.rotation = frame.getMetadata().getRotation();
        result.id = frame.getMetadata().getId();
        result.timestampMillis = frame.getMetadata().getTimestampMillis();
        return result;
    }
}
