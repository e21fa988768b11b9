/*
 * Carries a destination account's number, bank code, name, display name and abv as Gson-mapped
 * fields, and moves them between Android components as a Parcelable that writes and reads the five
 * strings in one fixed order.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountToInfoModel (
    @SerializedName("acctNo") val acctNo: String? = null,
    @SerializedName("bankCode") val bankCode: String? = null,
    @SerializedName("acctName") val acctName: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("abv") var abv: String? = null
):
    Parcelable{

    /**
     * All five fields are nullable strings, which Parcel stores directly, so no presence flags are
     * written; createFromParcel reads them back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(acctNo)
        dest.writeString(bankCode)
        dest.writeString(acctName)
        dest.writeString(displayName)
        dest.writeString(abv)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountToInfoModel> {
        override fun createFromParcel(parcel: Parcel): AccountToInfoModel {
            return AccountToInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountToInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
