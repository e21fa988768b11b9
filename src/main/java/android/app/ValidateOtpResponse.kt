package android.app

import com.google.gson.annotations.SerializedName

data class ValidateOtpResponse(
    @SerializedName("headerResp")
    override val headerResp: ResponseHeader
) : BaseResponse<Any?>() {

  /**
   * The response carries only a header, and this form starts it empty.
   */
  constructor() : this(ResponseHeader())
}
