/*
 * Pairs a type label with an optional list of ProductInfo. It is mapped from JSON by Gson through
 * the SerializedName keys and made Parcelable by hand. The parcel layout is the type string, then
 * an int flag for whether the list exists, then its size and each item in turn.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupingProductInfo(
    @SerializedName("type")
    val type: String?,
    @SerializedName("productInfo")
    val productInfo:ArrayList<ProductInfo>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<ProductInfo>(size).apply {
                // Each read must consume exactly what ProductInfo.writeToParcel wrote, or the
                // items that follow are misread.
                repeat(size) { add(ProductInfo.CREATOR.createFromParcel(parcel) as ProductInfo) }
            }
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // A leading flag marks whether the list is present, followed by its size and items
        val list = productInfo
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives it the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<GroupingProductInfo> {
        override fun createFromParcel(parcel: Parcel): GroupingProductInfo {
            return GroupingProductInfo(parcel)
        }

        override fun newArray(size: Int): Array<GroupingProductInfo?> {
            return arrayOfNulls(size)
        }
    }

}
