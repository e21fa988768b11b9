/*
 * Carries a customer picture string and makes it Parcelable by writing and reading that one
 * string.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WelfareImageCustomerContent(
    @SerializedName("customerPic")
    val customerPic: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.customerPic)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelfareImageCustomerContent> = Code()
    }

    /**
     * createFromParcel reads the single string that writeToParcel wrote.
     */
    class Code : Parcelable.Creator<WelfareImageCustomerContent> {
        override fun createFromParcel(source: Parcel): WelfareImageCustomerContent =
            WelfareImageCustomerContent(source.readString())

        override fun newArray(size: Int): Array<WelfareImageCustomerContent?> =
            arrayOfNulls(size)
    }
}
