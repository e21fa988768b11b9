/*
 * Pairs a SubmitTransferRequestModel with a HeaderRequest under the JSON keys submitTransferReq
 * and headerReq. Callers either pass both parts or use the secondary constructor, which takes the
 * flat transfer fields and attaches a header whose methodId is TransferService.
 */
package android.app

import com.google.gson.annotations.SerializedName

class SubmitTransferRequest(
        submitTransferReq: SubmitTransferRequestModel,
        headerReq: HeaderRequest
) : BaseRequest() {
    @SerializedName("submitTransferReq")
    private var submitTransferReq: SubmitTransferRequestModel = submitTransferReq

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = headerReq

    /**
     * Arguments go to SubmitTransferRequestModel in the positional order it declares. Reordering
     * parameters in one class but not the other would swap same-typed values such as fromAcctId
     * and toAcctId without any compile error.
     */
    constructor(
            toAnyId: String?,
            toAnyIdType: String?,
            fromAcctId: String?,
            toAcctId: String?,
            toBankCd: String?,
            amount: String?,
            transferType: String?,
            keyInFlag: Boolean,
            isEdonation: Boolean,
            email: String?,
            card: String?,
            ewalletId: String?
    ) : this(
            SubmitTransferRequestModel(
                    toAnyId,
                    toAnyIdType,
                    fromAcctId,
                    toAcctId,
                    toBankCd,
                    amount,
                    transferType,
                    keyInFlag,
                    isEdonation,
                    email,
                    card,
                    ewalletId
            ),
            HeaderRequest(methodId = "TransferService")
    )

    /**
     * Returns the stored header itself, so equals, hashCode and toString, which all call this
     * method, see exactly the header given at construction.
     */
    override fun createHeader(): HeaderRequest = headerReq

    override fun equals(other: Any?): Boolean = this === other || other is SubmitTransferRequest &&
            submitTransferReq == other.submitTransferReq &&
            createHeader() == other.createHeader()

    override fun hashCode(): Int {
        var result = submitTransferReq.hashCode()
        result = 31 * result + createHeader().hashCode()
        return result
    }

    override fun toString(): String = "SubmitTransferRequest(" +
            "submitTransferReq=$submitTransferReq, " +
            "headerReq=${createHeader()})"
}
