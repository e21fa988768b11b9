/*
 * Holds one payment option with a type, a BigDecimal value and a mutable specifyAmount flag.
 * Parcelable support writes the type, the value as Serializable and the flag as 1 or 0, then reads
 * them back in that order.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class PaymentOption(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("value")
    val value: BigDecimal = BigDecimal.ZERO,
    var specifyAmount: Boolean = false
) : Parcelable {

    /**
     * A null type string throws NullPointerException here, and any nonzero int reads as true.
     */
    constructor(p: Parcel): this(p.readString()!!, p.readSerializable() as BigDecimal, p.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeSerializable(value)
        parcel.writeInt(if (specifyAmount) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentOption> {
            override fun createFromParcel(p: Parcel) = PaymentOption(p)
            override fun newArray(size: Int) = arrayOfNulls<PaymentOption>(size)
        }
    }

}
