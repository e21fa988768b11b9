/*
 * SparseArray of Parcelables that can be written into a Parcel and rebuilt from one. writeToParcel
 * emits the size, the keys and the values in that order, and the Parcel constructor reads them
 * back in the same order, so the two must change together.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    /**
     * The ClassLoaderCreator form lets the platform supply the class loader for the values; the
     * one-argument form passes null.
     */
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR =
            new Parcelable.ClassLoaderCreator<ParcelableSparseArray>() {
                @Override
                public ParcelableSparseArray createFromParcel(Parcel parcel) {
                    return new ParcelableSparseArray(parcel, null);
                }

                @Override
                public ParcelableSparseArray createFromParcel(Parcel parcel, ClassLoader loader) {
                    return new ParcelableSparseArray(parcel, loader);
                }

                @Override
                public ParcelableSparseArray[] newArray(int size) {
                    return new ParcelableSparseArray[size];
                }
            };

    public ParcelableSparseArray() {
    }

    public ParcelableSparseArray(Parcel parcel, ClassLoader loader) {
        int size = parcel.readInt();
        int[] keys = new int[size];
        // readIntArray needs an array of the written length, which is why the size is read first.
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(loader);

        for(int i = 0; i < size; ++i) {
            this.put(keys[i], values[i]);
        }

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int size = this.size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];

        // keyAt and valueAt walk the entries in index order, which keeps keys[i] paired with
        // values[i].
        for(int i = 0; i < size; ++i) {
            keys[i] = this.keyAt(i);
            values[i] = this.valueAt(i);
        }

        parcel.writeInt(size);
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }
}
