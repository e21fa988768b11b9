package android.app

import com.google.gson.annotations.SerializedName

/**
 * LastAccountStatement Response model with header response
 */
data class LastAccountStatementResponse(
        @SerializedName("statementResp")
        var statementResp: LastAccountStatementResponseModel? = null,

        @SerializedName("headerResp")
        var headerResp: HeaderResponse

) : BaseResponse<LastAccountStatementResponseModel>()
