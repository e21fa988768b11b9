/*
 * Request body sent with a HeaderRequest; Gson serializes the two fields under the keys content
 * and headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenGWalletQRServiceRequest(
    @SerializedName("content")
    private var content: GenGWalletQRRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest,
) : BaseRequest() {

    /**
     * Builds the header with service name GenGWalletQRService, so callers pass only the content.
     */
    constructor(
        content: GenGWalletQRRequestModel,
    ) : this(
        content = content,
        headerReq = HeaderRequest(
            serviceName = "GenGWalletQRService",
        )
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun toString(): String {
        return "GenGWalletQRRequest(content=$content, headerReq=${createHeader()})"
    }
}
