/*
 * Holds the list of payment options and makes it Parcelable. It writes the count and then each
 * option in turn, and the Parcel constructor reads them back in that order through
 * PaymentOption.CREATOR.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetPaymentOptionsResponseModel(
    @SerializedName("options")
    val options: List<PaymentOption> = arrayListOf()
) : Parcelable {

    /**
     * Reads the size, then that many options, so a size of 0 gives an empty list.
     */
    constructor(p: Parcel) : this(arrayListOf<PaymentOption>().apply {
        val size = p.readInt()
        for (i in 0 until size) {
            add(PaymentOption.CREATOR.createFromParcel(p))
        }
    })

    /**
     * This order must match the Parcel constructor, or every later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetPaymentOptionsResponseModel> {
            override fun createFromParcel(p: Parcel) = GetPaymentOptionsResponseModel(p)
            override fun newArray(size: Int) = arrayOfNulls<GetPaymentOptionsResponseModel>(size)
        }
    }

}
