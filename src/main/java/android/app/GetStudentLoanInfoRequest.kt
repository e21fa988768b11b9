/*
 * Student-loan info request envelope: a HeaderRequest plus optional content.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetStudentLoanInfoRequest (
    @SerializedName("headerReq")
    var headerReq: HeaderRequest,

    @SerializedName("content")
    var content: GetStudentLoanInfoRequestModel?) : BaseRequest() {
    override fun createHeader() = headerReq

    /**
     * Header-only request; content stays null.
     */
    constructor(headerReq: HeaderRequest) : this(headerReq, null)

    /**
     * Builds the header with ServiceName GetStudentLoanInfo from the content alone.
     */
    constructor(getStudentLoanInfoRequestModel: GetStudentLoanInfoRequestModel) : this(HeaderRequest(ServiceName = "GetStudentLoanInfo"), getStudentLoanInfoRequestModel)

}
