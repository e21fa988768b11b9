/*
 * Receiver-profile lookup body that nests the payload under receiverProfileReq and the header
 * under headerReq, handed to GetReceiverProfileService.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetReceiverProfileRequest(
        @SerializedName("receiverProfileReq") private var receiverProfileReq: GetReceiverProfileRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Returns the stored header instead of building a fresh one.
     */
    override fun createHeader(): HeaderRequest = headerReq

    /**
     * Passes the four identifiers to the model in the same order, and the header carries the
     * GetReceiverProfileService id.
     */
    constructor(
            anyIdType: String?,
            anyId: String?,
            fromAcctID: String?,
            ewalletID: String?
    ) : this(
            receiverProfileReq = GetReceiverProfileRequestModel(anyIdType, anyId, fromAcctID, ewalletID),
            headerReq = HeaderRequest(serviceID = "GetReceiverProfileService")
    )
}
