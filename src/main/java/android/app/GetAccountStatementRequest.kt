package android.app

import com.google.gson.annotations.SerializedName

/**
 * This information will be used as part of a request body used in GetAccountStatement API
 *
 * @param statementReq is detailed request of json body
 * @param headerReq is request header
 */
data class GetAccountStatementRequest(

        @SerializedName("statementReq")
        private var statementReq: GetAccountStatementRequestModel,

        @SerializedName("headerReq")
        private var headerReq: HeaderRequest

) : BaseRequest() {

    // Secondary constructor will be used by default header
    constructor(statementReq: GetAccountStatementRequestModel) : this(
            statementReq = statementReq,
            headerReq = HeaderRequest(serviceId = "CbsInqAcctStmt")
    )

    /**
     * Returns the stored header unchanged; the one-argument constructor fills it with service id
     * CbsInqAcctStmt, while the primary constructor lets callers supply another.
     */
    override fun createHeader(): HeaderRequest = headerReq
}
