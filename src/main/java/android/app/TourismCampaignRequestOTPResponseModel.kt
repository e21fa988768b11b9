/*
 * Carries the reference number and expiry date read from "refNo" and "expiryDate", and makes them
 * Parcelable. writeToParcel writes refNo and then expiryDate, and createFromParcel reads two
 * strings in that same order into the constructor. Changing the order on one side only would swap
 * the fields. Both values are nullable, and only refNo is public.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TourismCampaignRequestOTPResponseModel(
        @SerializedName("refNo") val refNo: String? = null,
        @SerializedName("expiryDate") private val expiryDate: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refNo)
        dest.writeString(expiryDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is TourismCampaignRequestOTPResponseModel &&
                refNo == obj.refNo &&
                expiryDate == obj.expiryDate
    }

    override fun hashCode(): Int {
        var result = refNo.hashCode()
        // Both hashCode calls use Kotlin's nullable extension, so a null field adds 0. For
        // example, both fields null gives 31 * 0 + 0 = 0.
        val expiryDateHashCode = expiryDate.hashCode()
        result = 31 * result + expiryDateHashCode
        return result
    }

    override fun toString(): String {
        return "TourismCampaignRequestOTPResponseModel(refNo=$refNo, expiryDate=$expiryDate)"
    }

    companion object CREATOR : Parcelable.Creator<TourismCampaignRequestOTPResponseModel> {
        override fun createFromParcel(parcel: Parcel): TourismCampaignRequestOTPResponseModel {
            // The first string read becomes refNo and the second becomes expiryDate, mirroring
            // writeToParcel.
            return TourismCampaignRequestOTPResponseModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TourismCampaignRequestOTPResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
