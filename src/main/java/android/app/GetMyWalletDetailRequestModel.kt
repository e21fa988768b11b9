/*
 * Carries the two nullable source-of-fund values, sent together with whatever fields UserInfo
 * adds.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetMyWalletDetailRequestModel(
  @SerializedName("sourceOfFund")
  val sourceOfFund: String?,
  @SerializedName("sourceOfFundType")
  val sourceOfFundType: String?
):UserInfo()
