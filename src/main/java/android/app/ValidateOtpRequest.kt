/*
 * Pairs an OTP validation body with a header, serialized under "validateOtpReq" and "headerReq",
 * and createHeader returns the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidateOtpRequest(
    @SerializedName("validateOtpReq")
    private var validateOtpReq: ValidateOtpRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {
  override fun createHeader(): HeaderRequest = headerReq

  /**
   * The mobile number goes into the header as channelID with serviceID "ValidateOTPService", while
   * the body holds only otp and refNo.
   */
  constructor(
    otp: String?,
    refNo: String?,
    mobileNumber: String
  ) : this(
      validateOtpReq = ValidateOtpRequestModel(
          otp = otp,
          refNo = refNo
      ),
      headerReq = HeaderRequest(
              serviceID = "ValidateOTPService",
              channelID = mobileNumber
      )
  )
}
