/*
 * Holds the device's optional registered flag and last registration timestamp. Both are parcelled
 * by hand, with a presence int written before each value so that null survives the round trip.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TourismDeviceStateResponseModel(
    @SerializedName("isRegistered")
    val isRegistered: Boolean? = null,
    @SerializedName("lastRegisteredTimestamp")
    private val lastRegisteredTimestamp: Long? = null
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<TourismDeviceStateResponseModel> {
        override fun createFromParcel(parcel: Parcel): TourismDeviceStateResponseModel {
            // Reads in write order: a flag, then the boolean stored as an int, for isRegistered,
            // and then a flag and a long for the timestamp. Any nonzero boolean int reads as true.
            return TourismDeviceStateResponseModel(
                isRegistered = if (parcel.readInt() ==0) null else parcel.readInt()!=0,
                lastRegisteredTimestamp = if (parcel.readInt() ==0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TourismDeviceStateResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null isRegistered writes only 0. True writes 1 then 1, and false writes 1 then 0,
        // which keeps null, true and false distinct.
        isRegistered?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // The timestamp uses the same pattern. For example, 42 writes 1 then 42L, and null writes
        // just 0.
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
