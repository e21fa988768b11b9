package android.app

import com.google.gson.annotations.SerializedName

data class GetStudentLoanAcctStatementRequest(
    @SerializedName("content")
    private var content: GetStudentLoanAcctStatementRequestModel,

    @SerializedName("headerReq")
    private var headerReq: RequestHeader
): ApiParams() {

    /**
     * Sets the header's service name to GetStudentLoanAcctStatementService, so callers pass only
     * the content.
     */
    constructor(content: GetStudentLoanAcctStatementRequestModel) : this(
        content,
        RequestHeader(service = "GetStudentLoanAcctStatementService")
    )

    override fun createHeader(): RequestHeader = headerReq

}
