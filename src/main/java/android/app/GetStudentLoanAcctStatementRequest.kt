/*
 * Wraps a student-loan statement query with a request header for Gson. The one-argument
 * constructor names the service GetStudentLoanAcctStatementService, and createHeader returns that
 * header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetStudentLoanAcctStatementRequest(
    @SerializedName("content")
    private var content: GetStudentLoanAcctStatementRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
): BaseRequest() {

    constructor(content: GetStudentLoanAcctStatementRequestModel) : this(
        content,
        HeaderRequest(service = "GetStudentLoanAcctStatementService")
    )

    override fun createHeader(): HeaderRequest = headerReq

}
