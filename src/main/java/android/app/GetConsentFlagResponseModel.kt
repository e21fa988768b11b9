/*
 * Result of a consent-flag lookup: whether consent was accepted, plus the terms version and text.
 * Because it is Parcelable, writeToParcel and the Parcel constructor must agree on one order: the
 * flag first, then versionTC, then contentTC.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetConsentFlagResponseModel(
    @SerializedName("isAcceptConsent")
    val isAcceptConsent: Boolean? = false,

    @SerializedName("versionTC")
    val versionTC: String? = null,

    @SerializedName("contentTC")
    val contentTC: String? = null
) : Parcelable {
    // A leading 1 marks a present flag, followed by its value; a single 0 marks null
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, false is written as 1, 0 and read back as false, while null writes only 0,
        // so the constructor skips the second read and the two strings still line up.
        isAcceptConsent?.let { parcel.writeInt(1); parcel.writeInt(if (isAcceptConsent) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(versionTC)
        parcel.writeString(contentTC)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GetTourismCampaignConsentFlagResponseModel(isAcceptConsent=$isAcceptConsent, versionTC=$versionTC" +
                ", contentTC=$contentTC)"
    }

    /**
     * The framework finds this factory by the name CREATOR; createFromParcel delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GetConsentFlagResponseModel> {
        override fun createFromParcel(parcel: Parcel): GetConsentFlagResponseModel {
            return GetConsentFlagResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<GetConsentFlagResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
