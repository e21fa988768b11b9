package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.result.PullingBenefitPaymentResultCall

open class PullingBenefitPaymentResultService : Api() {

    /**
     * Unchecked cast: any ApiParams other than PullingBenefitPaymentResultRequest throws
     * ClassCastException.
     */
    override fun execute(apiParams: ApiParams): eyn<PullingBenefitPaymentResultResponse> =
        request(
            apiParams as PullingBenefitPaymentResultRequest,
        )

    /**
     * open so a subclass can replace the network call.
     */
    open fun request(param: PullingBenefitPaymentResultRequest): eyn<PullingBenefitPaymentResultResponse> =
        ApiClient.createService(PullingBenefitPaymentResultCall::class.java).request(param)
}
