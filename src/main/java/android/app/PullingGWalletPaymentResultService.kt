package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.result.PullingGWalletPaymentResultCall

class PullingGWalletPaymentResultService : Api() {
    /**
     * The cast throws ClassCastException if given any other ApiParams type.
     */
    override fun execute(param: ApiParams): eyn<PullingGWalletPaymentResultResponse> =
        request(param = param as PullingGWalletPaymentResultRequest)

    /**
     * Builds the call through ServiceLocator on every request.
     */
    fun request(param: PullingGWalletPaymentResultRequest): eyn<PullingGWalletPaymentResultResponse> =
        ServiceLocator.createService(
            PullingGWalletPaymentResultCall::class.java
        )
            .request(param = param)
}
