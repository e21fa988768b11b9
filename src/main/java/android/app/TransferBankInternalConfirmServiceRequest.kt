/*
 * Pairs an internal-transfer confirmation body with a header, serialized under the annotated JSON
 * keys; createHeader returns the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankInternalConfirmServiceRequest(
        @SerializedName("transferInternalBankConfirmReq")
        private val transferInternalBankConfirmReq: TransferBankInternalConfirmServiceRequestModel,
        @SerializedName("headerReq")
        private val headerReq: HeaderRequest) : BaseRequest() {

    /**
     * Callers passing only the body get a header whose service code is
     * "TransferInternalConfirmService".
     */
    constructor(body: TransferBankInternalConfirmServiceRequestModel) : this(body,
            HeaderRequest(serviceCode = "TransferInternalConfirmService"))

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

}
