/*
 * Builds the receiver-profile request: the five-argument constructor packs fromAccount, toAccount,
 * transferType, toCardNo and toCardType into the body model and adds a header whose service code
 * is getTransferReceiverProfileService.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class StandardTransferGetReceiverProfileRequest(
    @SerializedName("transferReceiverProfileReq")
    private var transferReceiverProfileReq: StandardTransferGetReceiverProfileRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest,
) : BaseRequest() {
    constructor(
        fromAccount: String,
        toAccount: String,
        transferType: String,
        toCardNo: String,
        toCardType: String,
    ) : this(
        StandardTransferGetReceiverProfileRequestModel(fromAccount, toAccount, transferType, toCardNo, toCardType),
        HeaderRequest(serviceCode = "getTransferReceiverProfileService"),
    )

    /**
     * Returns the stored header rather than building a new one.
     */
    override fun createHeader(): HeaderRequest = headerReq
}
