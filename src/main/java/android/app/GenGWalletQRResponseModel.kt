/*
 * Holds a wallet reference, a QR string, an optional timeout and a list of poll intervals, and
 * makes them Parcelable so Android can pass them between components. writeToParcel and
 * createFromParcel must use exactly the same order: two strings, then a presence flag with an
 * optional timeout, then a length-prefixed list of ints.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GenGWalletQRResponseModel(
    @SerializedName("walletRefId")
    val walletRefId: String?,
    @SerializedName("qr")
    val qr: String?,
    @SerializedName("qrTimeout")
    val qrTimeout: Int?,
    @SerializedName("pollInterval")
    val pollInterval: List<Int>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(walletRefId)
        parcel.writeString(qr)
        // Presence flag, followed by the value when present
        if (qrTimeout != null) {
            parcel.writeInt(1)
            parcel.writeInt(qrTimeout)
        } else {
            parcel.writeInt(0)
        }
        // The length prefix tells the reader how many ints follow. For example, pollInterval [3,
        // 5] writes 2, 3, 5.
        parcel.writeInt(pollInterval.size)
        pollInterval.forEach { parcel.writeInt(it) }
    }

    /**
     * Android looks up a static CREATOR to rebuild the object, which is why the companion is named
     * CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<GenGWalletQRResponseModel> {
        override fun createFromParcel(parcel: Parcel): GenGWalletQRResponseModel {
            val walletRefId = parcel.readString()
            val qr = parcel.readString()
            // A flag of 0 means the timeout was null and no value follows. Any other flag means
            // the next int is the timeout.
            val qrTimeout = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val size = parcel.readInt()
            val pollInterval = ArrayList<Int>(size)
            // The loop counts down only to repeat size times. A size of 0 reads nothing and gives
            // an empty list.
            for (i in size downTo 1) {
                pollInterval.add(parcel.readInt())
            }
            return GenGWalletQRResponseModel(walletRefId, qr, qrTimeout, pollInterval)
        }

        override fun newArray(size: Int): Array<GenGWalletQRResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
