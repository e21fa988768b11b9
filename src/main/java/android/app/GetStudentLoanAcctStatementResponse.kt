package android.app

import com.google.gson.annotations.SerializedName

/**
 * Content is null when absent, and headerResp defaults to an empty ResponseHeader.
 */
data class GetStudentLoanAcctStatementResponse(
    @SerializedName("content")
    var content: GetStudentLoanAcctStatementResponseModel? = null,

    @SerializedName("headerResp")
    var headerResp: ResponseHeader = ResponseHeader()
) : BaseResponse<GetStudentLoanAcctStatementResponseModel>()
