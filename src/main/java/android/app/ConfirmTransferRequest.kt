/*
 * Builds the JSON body for a transfer confirmation call. The body pairs a confirmation model with
 * a header whose service name is "TransferService". The secondary constructor takes every transfer
 * field flat, wraps them in a ConfirmTransferRequestModel and adds that header, so callers build
 * neither part themselves. createHeader then gives BaseRequest the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfirmTransferRequest(
    @SerializedName("confirmTransferReq")
    private var confirmTransferReq: ConfirmTransferRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Returns the header passed in at construction rather than building a new one, so the header
     * always matches what was serialized under headerReq.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * The arguments go into ConfirmTransferRequestModel by position, so their order must match
     * that model's constructor. Swapping two String? parameters would still compile but would
     * silently exchange the fields.
     */
    constructor(
        transferType: String?,
        toAnyIdType: String?,
        toAnyId: String?,
        toDisplayName: String?,
        toAcctName: String?,
        toAcctId: String?,
        toBankCd: String?,
        retrievalRefNo: String?,
        fromAcctId: String?,
        fromAcctType: String?,
        amount: String?,
        latitude: String?,
        longitude: String?,
        totalFeeAmt: String?,
        customerFeeAmt: String?,
        availBalAmt: String?,
        ledgerAmt: String?,
        switchFeeAmt: String?,
        toBankFeeAmt: String?,
        securityMethod: String?,
        keyInFlag: Boolean,
        comments: String?,
        card: String?,
        transactionRef: String?
    )
            : this(
        ConfirmTransferRequestModel(
            transferType,
            toAnyIdType,
            toAnyId,
            toDisplayName,
            toAcctName,
            toAcctId,
            toBankCd,
            retrievalRefNo,
            fromAcctId,
            fromAcctType,
            amount,
            latitude,
            longitude,
            totalFeeAmt,
            customerFeeAmt,
            availBalAmt,
            ledgerAmt,
            switchFeeAmt,
            toBankFeeAmt,
            securityMethod,
            keyInFlag,
            comments,
            card,
            transactionRef
        ), HeaderRequest(serviceName = "TransferService")
    )
}
