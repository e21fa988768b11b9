package android.app

import com.google.gson.annotations.SerializedName

/**
 * Content is null when absent, and headerResp defaults to an empty HeaderResponse.
 */
data class GetStudentLoanAcctStatementResponse(
    @SerializedName("content")
    var content: GetStudentLoanAcctStatementResponseModel? = null,

    @SerializedName("headerResp")
    var headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<GetStudentLoanAcctStatementResponseModel>()
