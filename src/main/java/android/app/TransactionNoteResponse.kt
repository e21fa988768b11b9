package android.app

import com.google.gson.annotations.SerializedName

data class TransactionNoteResponse(
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<Any?>() {

  /**
   * The no-arg constructor starts headerResp as an empty HeaderResponse.
   */
  constructor() : this(HeaderResponse())
}
