/*
 * Holds the wallet id returned by the lookup, defaulting to an empty string. It is parcelled as a
 * single string.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetGWalletIdForGenQRResponseModel(@SerializedName("walletId") val walletId: String = "") :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(walletId)
    }

    companion object CREATOR : Parcelable.Creator<GetGWalletIdForGenQRResponseModel> {
        override fun createFromParcel(parcel: Parcel): GetGWalletIdForGenQRResponseModel {
            // The !! throws if the parcel holds a null string, because walletId is non-null.
            return GetGWalletIdForGenQRResponseModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GetGWalletIdForGenQRResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
