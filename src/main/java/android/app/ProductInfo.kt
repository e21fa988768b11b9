/*
 * Describes a product by code, abbreviation and order, with JSON keys set through Gson
 * SerializedName. It also travels as a Parcelable in three fields. The no-arg constructor gives ""
 * and 0 defaults, which Gson can use when creating the object.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName("code") 
    val code: String?,
    
    @SerializedName("abv") 
    val abv: String?,
    
    @SerializedName("order") 
    private val order: Int
) : Parcelable {
    constructor(): this(
        code = "",
        abv = "",
        order = 0
    )

    /**
     * Read-only alias for abv, so callers can use the longer name.
     */
    val abbreviation: String? get() = abv

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(abv)
        parcel.writeInt(order)
    }

    override fun toString(): String {
        return "ProductInfo(code=$code, abv=$abv, order=$order)"
    }

    companion object CREATOR : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(parcel: Parcel): ProductInfo = ProductInfo(parcel)
        override fun newArray(size: Int): Array<ProductInfo?> = arrayOfNulls(size)
    }

    /**
     * readString may return null here, which the nullable code and abv fields accept without a
     * `!!`.
     */
    private constructor(parcel: Parcel) : this(
        code = parcel.readString(),
        abv = parcel.readString(),
        order = parcel.readInt()
    )
}
