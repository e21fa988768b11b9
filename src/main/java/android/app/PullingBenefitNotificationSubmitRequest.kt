/*
 * Builds the notification-polling request from a wallet reference, holding the body and header
 * that createHeader returns.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingBenefitNotificationSubmitRequest(
    @SerializedName("content") private val content: PullingBenefitNotificationSubmitRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {
    /**
     * Wraps walletRefId in the request model and sets the header service name to
     * PullingGWalletNotificationSubmitService.
     */
    constructor(walletRefId: String) : this(
        content = PullingBenefitNotificationSubmitRequestModel(walletRefId),
        headerReq = HeaderRequest(serviceName = "PullingGWalletNotificationSubmitService")
    )

    override fun createHeader(): HeaderRequest = headerReq
}
