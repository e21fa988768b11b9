package android.app

import com.google.gson.annotations.SerializedName

data class OtpResponse(
    @SerializedName("otpResp")
    override val otpResp: OtpResponseModel?,
    @SerializedName("headerResp")
    override val headerResp: ResponseHeader
) : BaseResponse<OtpResponseModel?>() {

  /**
   * The no-arg form leaves otpResp null, so callers must handle a missing payload.
   */
  constructor() : this(null, ResponseHeader())
}
