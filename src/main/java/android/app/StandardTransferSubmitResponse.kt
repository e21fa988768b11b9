/*
 * Gson shape of a transfer-submit reply: a nullable standardTransferSubmitResp result, plus a
 * headerResp that defaults to a new HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class StandardTransferSubmitResponse (
    @SerializedName("standardTransferSubmitResp")
    val standardTransferSubmitResp: StandardTransferSubmitResponseModel? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()

        ) : BaseResponse<StandardTransferSubmitResponseModel>()
