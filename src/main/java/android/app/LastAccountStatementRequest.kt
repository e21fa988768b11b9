/*
 * Builds the last-statement body, sending the model under lastStatementReq with a header naming
 * GetLastAccountStatementService by default.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * statementReq has no default, so callers must always pass the account model.
 */
data class LastAccountStatementRequest(
        @SerializedName("lastStatementReq")
        private var statementReq: LastAccountStatementRequestModel,
        @SerializedName("headerReq")
        private var headerReq: HeaderRequest = HeaderRequest(
                serviceName = "GetLastAccountStatementService"
        )
): BaseRequest(){

    override fun createHeader(): HeaderRequest {
        return this.headerReq
    }
}
