/*
 * Wraps a standard transfer submit payload and a request header, serialized under the JSON keys
 * standardTransferSubmitReq and headerReq; createHeader returns the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class StandardTransferSubmitRequest(
    @SerializedName("standardTransferSubmitReq")
    private var standardTransferSubmitReq: StandardTransferSubmitRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Builds the default header with serviceName standardTransferSubmitService and leaves the
     * other HeaderRequest arguments at their defaults.
     */
    constructor(
        standardTransferSubmitReq: StandardTransferSubmitRequestModel
    ) : this(
        standardTransferSubmitReq,
        HeaderRequest(
            serviceName = "standardTransferSubmitService"
        )
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun toString(): String {
        return "StandardTransferSubmitRequest(standardTransferSubmitReq=$standardTransferSubmitReq, headerReq=${createHeader()})"
    }


}
