/*
 * Wraps one optional amount string so Gson can read it from the "amount" key and Android can pass
 * it in a Parcel. writeToParcel writes only that string.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AmountItem(
    @SerializedName("amount") val amount: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VendorAmountModel(amount=$amount)"
    }

    companion object CREATOR : Parcelable.Creator<AmountItem> {
        override fun createFromParcel(parcel: Parcel): AmountItem {
            // Reads back the single string that writeToParcel wrote, so any new field must be
            // written and read in the same order in both places.
            return AmountItem(parcel.readString())
        }

        override fun newArray(size: Int): Array<AmountItem?> {
            return arrayOfNulls(size)
        }
    }
}
