package android.app

import com.google.gson.annotations.SerializedName

/**
 * statementResp is null when the body lacks it, and headerResp falls back to a default
 * HeaderResponse.
 */
data class GetAccountStatementResponse(
    @SerializedName("statementResp")
    val statementResp: GetAccountStatementResponseModel? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
): BaseResponse<GetAccountStatementResponseModel>()
