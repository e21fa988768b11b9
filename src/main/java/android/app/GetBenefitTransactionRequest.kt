/*
 * Builds the body of the history request by pairing the content model with a header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetBenefitTransactionRequest(
    @SerializedName("content") val content: GetBenefitTransactionHistoryRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader(): HeaderRequest = headerReq

    /**
     * Wraps the three values in the content model and sets a header that names the
     * GetInqBenUsageTxnService service; other header fields take their HeaderRequest defaults.
     */
    constructor(
        citizenId: String?,
        fromTxnDate: String?,
        toTxnDate: String?
    ) : this(
        content = GetBenefitTransactionHistoryRequestModel(
            citizenId = citizenId,
            fromTxnDate = fromTxnDate,
            toTxnDate = toTxnDate,
        ),
        headerReq =
        HeaderRequest(
            service = "GetInqBenUsageTxnService",
        )
    )
}
