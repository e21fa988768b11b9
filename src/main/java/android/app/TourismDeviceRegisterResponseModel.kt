/*
 * Holds the optional last registration timestamp and implements Parcelable by hand. writeToParcel
 * writes a presence flag and then the value, and CREATOR reads them back in the same order.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TourismDeviceRegisterResponseModel(
    @SerializedName("lastRegisteredTimestamp")
    private val lastRegisteredTimestamp: Long? = null
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<TourismDeviceRegisterResponseModel> {
        override fun createFromParcel(parcel: Parcel): TourismDeviceRegisterResponseModel {
            // Reads the flag first. A 0 means null and no long follows, so this order must stay
            // matched with writeToParcel or later reads shift.
            return TourismDeviceRegisterResponseModel(
                lastRegisteredTimestamp = if (parcel.readInt() ==0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TourismDeviceRegisterResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null timestamp writes only the 0 flag. For example, 42 writes 1 and then 42L.
        lastRegisteredTimestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
