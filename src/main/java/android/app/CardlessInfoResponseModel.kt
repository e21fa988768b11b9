/*
 * Carries the cardless info reply content and makes it Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor must walk the fields in the same order:
 * five strings, then two flagged floats, then a flagged list of amount models. CREATOR rebuilds
 * instances through that constructor.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CardlessInfoResponseModel(
        @SerializedName("information1") val information1: String? = null,
        @SerializedName("information2") val information2: String? = null,
        @SerializedName("information3") val information3: String? = null,
        @SerializedName("information4") val information4: String? = null,
        @SerializedName("paymentChannel") val paymentChannel: String? = null,
        @SerializedName("limitPerTimes") val limitPerTimes: Float? = null,
        @SerializedName("expireMinute") val expireMinute: Float? = null,
        @SerializedName("amountWithdraws") val amountWithdraws: ArrayList<CardlessAmountModel>? = arrayListOf()
) : Parcelable {
    /**
     * Reads back exactly what writeToParcel wrote. Each nullable number or list is preceded by an
     * int flag; 0 means null, and no further value follows it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
            ,
            if (parcel.readInt() == 0) null else parcel.readFloat()
            , if (parcel.readInt() == 0) null else arrayListOf<CardlessAmountModel>().apply {
        // The element count is read once when the range is built, then each element is read by
        // cardlessAmountCreator in write order. A count of 0 gives an empty list, not null.
        for (i in 0 until parcel.readInt()) {
            add(cardlessAmountCreator.createFromParcel(parcel))
        }
    }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(information1)
        parcel.writeString(information2)
        parcel.writeString(information3)
        parcel.writeString(information4)
        parcel.writeString(paymentChannel)
        // Writes a presence flag before the value: a limitPerTimes of 500f writes 1 then 500.0,
        // while null writes only 0, matching the reader's check.
        parcel.apply {
            if (limitPerTimes != null) {
                writeInt(1)
                writeFloat(limitPerTimes)
            } else {
                writeInt(0)
            }
        }
        parcel.apply {
            if (expireMinute != null) {
                writeInt(1)
                writeFloat(expireMinute)
            } else {
                writeInt(0)
            }
        }
        // The list layout is flag 1, then the size, then each element; the element's writeToParcel
        // and the reader's creator must agree on the per-element format.
        parcel.apply {
            if (amountWithdraws != null) {
                writeInt(1)
                writeInt(amountWithdraws.size)
                for (c in amountWithdraws) {
                    c.writeToParcel(parcel, 0)
                }

            } else {
                writeInt(0)
            }
        }


    }

    /**
     * No file descriptors are written, so no content flags.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardlessInfoResponseModel> {
        override fun createFromParcel(parcel: Parcel): CardlessInfoResponseModel {
            return CardlessInfoResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CardlessInfoResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
