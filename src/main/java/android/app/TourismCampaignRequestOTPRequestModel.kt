/*
 * Holds the number to receive the OTP and a language taken from
 * SecureConfig.Code.getLanguage("th") unless one is given.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismCampaignRequestOTPRequestModel(
    @SerializedName("mobileNumber") val mobileNumber: String?,
    @SerializedName("lang") val lang: String? = SecureConfig.Code.getLanguage("th")
) : UserInfo()
