/*
 * Holds the OTP reply, read from "otpResp" and "headerResp".
 */
package android.app

import com.google.gson.annotations.SerializedName

data class OtpResponse(
    @SerializedName("otpResp")
    val otpResp: OtpResponseModel?,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<OtpResponseModel?>() {

  /**
   * With no arguments, otpResp is null and the header is an empty HeaderResponse.
   */
  constructor() : this(null, HeaderResponse())
}
