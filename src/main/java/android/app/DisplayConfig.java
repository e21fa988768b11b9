/*
 * Holds an immutable set of entries, two bounds, a label, a scale, a description and an enabled
 * flag. It writes them as a safe-parcel object whose numbered fields DisplayConfigCreator reads
 * back by the same numbers.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class DisplayConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DisplayConfig> CREATOR = new DisplayConfigCreator();

    private final EmptyParcelable[] entries;

    public final BlockBounds primaryIcon;

    private final BlockBounds secondaryIcon;

    public final String label;

    private final float scale;

    public final String description;

    private final boolean enabled;

    public DisplayConfig(EmptyParcelable[] entries, BlockBounds primaryIcon, BlockBounds secondaryIcon, String label, float scale, String description, boolean enabled) {
        this.entries = entries;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.label = label;
        this.scale = scale;
        this.description = description;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here is passed to finishObjectHeader to close the object, so every
        // field write must sit between the two calls.
        int headerStart = ParcelWriter.beginObjectHeader(out);
        // Field ids 2 to 8 must match the cases in DisplayConfigCreator; changing one side alone
        // would send values to the wrong constructor argument.
        ParcelWriter.writeTypedArray(out, 2, this.entries, flags, false);
        ParcelWriter.writeParcelable(out, 3, this.primaryIcon, flags, false);
        ParcelWriter.writeParcelable(out, 4, this.secondaryIcon, flags, false);
        ParcelWriter.writeString(out, 5, this.label, false);
        ParcelWriter.writeFloat(out, 6, this.scale);
        ParcelWriter.writeString(out, 7, this.description, false);
        ParcelWriter.writeBoolean(out, 8, this.enabled);
        ParcelWriter.finishObjectHeader(out, headerStart);
    }
}
