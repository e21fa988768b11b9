/*
 * Polling request for a wallet reference. The secondary constructor wraps the id in a content
 * model and attaches a header whose serviceName is PullingGWalletNotificationSubmitService.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingGWalletNotificationSubmitRequest2(
    @SerializedName("content")
    private val content: PullingGWalletNotificationSubmitRequestModel2,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest,
) : BaseRequest() {

    /**
     * Lets callers pass just walletRefId. The content model and the header are then built for
     * them.
     */
    constructor(
        walletRefId: String
    ) : this(
        content = PullingGWalletNotificationSubmitRequestModel2(
            walletRefId = walletRefId
        ),
        headerReq = HeaderRequest(
            serviceName = "PullingGWalletNotificationSubmitService",
        )
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * Replaces the generated data-class toString. Its label leaves out the 2 at the end of the
     * class name.
     */
    override fun toString(): String {
        return "PullingGWalletNotificationSubmitRequest(content=$content, headerReq=${createHeader()})"
    }
}
