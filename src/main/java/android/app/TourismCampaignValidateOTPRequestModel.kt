/*
 * OTP validation content holding the reference number and the OTP, serialized as refNo and otp.
 * equals and hashCode compare both fields.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TourismCampaignValidateOTPRequestModel(
        @SerializedName("refNo") private val refNo: String?,
        @SerializedName("otp") private val otp: String?
) : UserInfo() {

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is TourismCampaignValidateOTPRequestModel &&
                refNo == obj.refNo &&
                otp == obj.otp
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so a model with both fields null hashes to
        // 31 * 0 + 0 = 0.
        var result = refNo.hashCode()
        val otpHashCode = otp.hashCode()
        result = 31 * result + otpHashCode
        return result
    }

    override fun toString(): String {
        return "TourismCampaignValidateOTPRequestModel(refNo=$refNo, otp=$otp)"
    }

}
