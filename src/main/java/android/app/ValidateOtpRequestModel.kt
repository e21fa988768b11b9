/*
 * OTP validation body with the entered otp and its refNo, both nullable.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidateOtpRequestModel(
    @SerializedName("otp")
    val otp: String?,
    @SerializedName("refNo")
    val refNo: String?
) : UserInfo()
