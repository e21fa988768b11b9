/*
 * Holds the cardless submit reply and implements Parcelable so it can move between Android
 * components. Four strings are written first, then fee and amount, each preceded by an int flag.
 * The Parcel constructor reads them back in that same order, and CREATOR builds instances through
 * it.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardlessSubmitResponseModel(
        @SerializedName("securityMethod") val securityMethod: String? = null,
        @SerializedName("fromAccountName") val fromAccountName: String? = null,
        @SerializedName("toAccountName") val toAccountName: String? = null,
        @SerializedName("toAccountIcon") val toAccountIcon: String? = null,
        @SerializedName("fee") val fee: Float? = null,
        @SerializedName("amount") val amount: Float? = null
) : Parcelable {
    /**
     * A flag of 0 means the float was null and nothing else was written for that field. Reordering
     * these arguments would misalign every later read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
            ,
            if (parcel.readInt() == 0) null else parcel.readFloat()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(securityMethod)
        parcel.writeString(fromAccountName)
        parcel.writeString(toAccountName)
        parcel.writeString(toAccountIcon)
        // A fee of 2.5f writes 1 then 2.5; a null fee writes just 0, which the constructor maps
        // back to null.
        parcel.apply {
            if (fee != null) {
                writeInt(1)
                writeFloat(fee)
            } else {
                writeInt(0)
            }
        }
        parcel.apply {
            if (amount != null) {
                writeInt(1)
                writeFloat(amount)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardlessSubmitResponseModel> {
        override fun createFromParcel(parcel: Parcel): CardlessSubmitResponseModel {
            return CardlessSubmitResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CardlessSubmitResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
