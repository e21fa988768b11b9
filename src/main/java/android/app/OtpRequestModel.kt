/*
 * Body of an OTP request; when no lang is passed, it is set from
 * SecureConfig.Code.getLanguage("th").
 */
package android.app

import com.google.gson.annotations.SerializedName

data class OtpRequestModel(
    @SerializedName("mobileNumber")
    val mobileNumber: String,
    @SerializedName("otpType")
    val otpType: String?,
    @SerializedName("lang")
    val lang: String? = SecureConfig.Code.getLanguage("th")
) : UserInfo()
