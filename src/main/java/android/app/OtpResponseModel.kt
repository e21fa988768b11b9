/*
 * OTP reply fields refNo and expiryDate, each null unless supplied.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class OtpResponseModel(
    @SerializedName("refNo")
    val refNo: String? = null,
    @SerializedName("expiryDate")
    val expiryDate: String? = null
)
