// Stand-in for Play services' BarcodeDetectorOptions parcel: the barcode formats a
// detector looks for, written as safe-parcel field 2.
package android.app;

import android.os.Parcel;

public final class BarcodeDetectorOptions extends AbstractSafeParcelable {
    public int formats;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, formats);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
