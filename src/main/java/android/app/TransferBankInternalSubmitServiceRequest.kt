/*
 * Wraps an internal transfer body, serialized as transferInternalBankSubmitReq, with a header
 * naming the TransferInternalSubmitService. The secondary constructor supplies that header, so
 * callers pass only the body.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankInternalSubmitServiceRequest(
    @SerializedName("transferInternalBankSubmitReq")
    private var transferInternalBankSubmitReq: TransferBankSubmitServiceRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    constructor(body: TransferBankSubmitServiceRequestModel)
            : this(body, HeaderRequest(serviceName = "TransferInternalSubmitService"))
}
