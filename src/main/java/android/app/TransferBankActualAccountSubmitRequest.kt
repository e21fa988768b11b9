/*
 * Wraps an account lookup body, serialized as lookupActualAccountReq, with a header naming the
 * TransferActualAccountSubmit service. The secondary constructor fills in that header, so callers
 * pass only the body.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankActualAccountSubmitRequest(
    @SerializedName("lookupActualAccountReq")
    private var lookupActualAccountReq: TransferBankAccountLookupRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    constructor(body: TransferBankAccountLookupRequestModel)
            : this(body, HeaderRequest(serviceName = "TransferActualAccountSubmit"))
}
