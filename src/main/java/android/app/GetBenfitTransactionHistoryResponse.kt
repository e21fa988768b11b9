/*
 * Holds the response header and content for a benefit transaction history call; the content type
 * is also BaseResponse's type parameter.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetBenfitTransactionHistoryResponse(
    @SerializedName("headerResp")
    var headerResp: HeaderResponse,
    @SerializedName("content")
    var content: GetBenefitTransactionHistoryResponseModel
) : BaseResponse<GetBenefitTransactionHistoryResponseModel>()
