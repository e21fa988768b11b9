/*
 * Pairs a transfer confirmation body with a header, serialized under the annotated JSON keys;
 * createHeader returns the stored header unchanged.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankActualAccountConfirmRequest(
        @SerializedName("transferActualAccountConfirmReq")
        private val transferActualAccountConfirmReq: TransferBankActualAccountConfirmRequestModel,
        @SerializedName("headerReq")
        private val headerReq: HeaderRequest) : BaseRequest() {

    /**
     * Callers passing only the body get a header whose service code is fixed to
     * "TransferActualAccountConfirm".
     */
    constructor(body: TransferBankActualAccountConfirmRequestModel) : this(body,
            HeaderRequest(serviceCode = "TransferActualAccountConfirm"))

    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
