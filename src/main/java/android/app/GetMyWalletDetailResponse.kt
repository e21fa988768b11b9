/*
 * Maps the wallet-detail reply; the no-argument constructor gives an empty result with null detail
 * and a default header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetMyWalletDetailResponse(
  @SerializedName("myWalletDetailResp")
  val myWalletDetailResp: SourceOfFundData?,
  @SerializedName("headerResp")
  val headerResp: HeaderResponse
): BaseResponse<SourceOfFundData>() {

  constructor() : this(null, HeaderResponse())
}
