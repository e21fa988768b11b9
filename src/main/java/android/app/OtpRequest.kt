/*
 * Pairs an OTP request body with its header so both serialize under "otpReq" and "headerReq", and
 * createHeader returns the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class OtpRequest(
  @SerializedName("otpReq")
  private var otpReq: OtpRequestModel,
  @SerializedName("headerReq")
  private var headerReq: HeaderRequest
) : BaseRequest() {

  /**
   * Builds the header from the body's mobileNumber and the service ID "RequestOTPService".
   */
  constructor(otpReq: OtpRequestModel) : this(
      otpReq,
      HeaderRequest(otpReq.mobileNumber, "RequestOTPService")
  )

  override fun createHeader(): HeaderRequest {
    return headerReq
  }
}
