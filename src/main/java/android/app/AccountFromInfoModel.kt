/*
 * Holds a source account's number, bank code, name, type and two optional amounts, mapped to JSON
 * keys through Gson annotations, and passes them between Android components as a Parcelable.
 * writeToParcel and the CREATOR's createFromParcel must walk the fields in the same order, so
 * adding, removing or reordering a field means changing both.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountFromInfoModel(
    @SerializedName("acctNo") val acctNo: String? = null,
    @SerializedName("bankCode") val bankCode: String? = null,
    @SerializedName("acctName") val acctName: String? = null,
    @SerializedName("acctType") val acctType: String? = null,
    @SerializedName("availBalAmt") val availBalAmt: Float? = null,
    @SerializedName("ledgerAmt") val ledgerAmt: Float? = null
) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(acctNo)
        dest.writeString(bankCode)
        dest.writeString(acctName)
        dest.writeString(acctType)
        // A null Float cannot be written directly, so an int flag comes first: 1 and then the
        // value, or 0 alone. For example, availBalAmt 12.5f with ledgerAmt null writes 1, 12.5, 0.
        if (availBalAmt != null) {
            dest.writeInt(1)
            dest.writeFloat(availBalAmt)
        } else dest.writeInt(0)
        if (ledgerAmt != null) {
            dest.writeInt(1)
            dest.writeFloat(ledgerAmt)
        } else dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountFromInfoModel> {
        override fun createFromParcel(parcel: Parcel): AccountFromInfoModel {
            return AccountFromInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<AccountFromInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
