package android.app

import com.google.gson.annotations.SerializedName

/**
 * statementReq has no default, so every request needs an account model; it is sent under
 * lastStatementReq.
 */
data class LastAccountStatementRequest(
        @SerializedName("lastStatementReq")
        private var statementReq: LastAccountStatementRequestModel,
        @SerializedName("headerReq")
        private var headerReq: RequestHeader = RequestHeader(
                serviceName = "GetLastAccountStatementService"
        )
): ApiParams(){

    override fun createHeader(): RequestHeader {
        return this.headerReq
    }
}
