package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.request.PullingBenefitNotificationSubmitAPICall

open class PullingBenefitNotificationSubmitCaller : Api() {
    override fun execute(param: ApiParams): eyn<PullingBenefitNotificationSubmitResponse> {
        // Any other ApiParams type throws ClassCastException here.
        return request(param as PullingBenefitNotificationSubmitRequest)
    }

    /**
     * Open; subclasses may override the network call.
     */
    open fun request(param: PullingBenefitNotificationSubmitRequest): eyn<PullingBenefitNotificationSubmitResponse> {
        return ServiceLocator.create(PullingBenefitNotificationSubmitAPICall::class.java).request(param)
    }
}
