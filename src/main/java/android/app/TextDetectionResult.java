/*
 * Holds one text detection result and writes it to a Parcel as tagged fields; the ItemSpecCreator
 * held in CREATOR builds instances, as NativeTextRecognizerProxy.recognizeText does from its
 * reply.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Text detection result data.
 */
public final class TextDetectionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextDetectionResult> CREATOR = new ItemSpecCreator();

    public final DisplayConfig[] blocks;
    public final BlockBounds imageSize;
    private final BlockBounds rotatedBounds;
    private final BlockBounds boundingBox;
    public final String language;
    private final float confidence;
    public final String script;
    private final int flags;
    public final boolean valid;
    public final int width;
    public final int height;

    public TextDetectionResult(DisplayConfig[] blocks, BlockBounds imageSize, BlockBounds rotatedBounds, BlockBounds boundingBox, String language, float confidence, String script, int flags, boolean valid, int width, int height) {
        this.blocks = blocks;
        this.imageSize = imageSize;
        this.rotatedBounds = rotatedBounds;
        this.boundingBox = boundingBox;
        this.language = language;
        this.confidence = confidence;
        this.script = script;
        this.flags = flags;
        this.valid = valid;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObjectHeader(out);
        // Ids run from 2 to 12 with no id 1; each must match what the CREATOR reads, so
        // renumbering only one side breaks decoding.
        ParcelWriter.writeTypedArray(out, 2, this.blocks, flags, false);
        ParcelWriter.writeParcelable(out, 3, this.imageSize, flags, false);
        ParcelWriter.writeParcelable(out, 4, this.rotatedBounds, flags, false);
        ParcelWriter.writeParcelable(out, 5, this.boundingBox, flags, false);
        ParcelWriter.writeString(out, 6, this.language, false);
        // Confidence is private yet still serialized, as are rotatedBounds and boundingBox.
        ParcelWriter.writeFloat(out, 7, this.confidence);
        ParcelWriter.writeString(out, 8, this.script, false);
        ParcelWriter.writeInt(out, 9, this.flags);
        ParcelWriter.writeBoolean(out, 10, this.valid);
        ParcelWriter.writeInt(out, 11, this.width);
        ParcelWriter.writeInt(out, 12, this.height);
        // Closes the object with the value from beginObjectHeader after all eleven field writes.
        ParcelWriter.finishObjectHeader(out, header);
    }
}
