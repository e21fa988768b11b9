package android.app

import com.google.gson.annotations.SerializedName

data class TransactionNoteResponse(
    @SerializedName("headerResp")
    override val headerResp: ResponseHeader
) : BaseResponse<Any?>() {

  /**
   * The no-arg constructor starts headerResp as an empty ResponseHeader.
   */
  constructor() : this(ResponseHeader())
}
