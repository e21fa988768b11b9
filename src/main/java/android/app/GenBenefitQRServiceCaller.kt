package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.qr.GenBenefitQRServiceAPICall

open class GenBenefitQRServiceCaller : Api() {
    override fun execute(param: ApiParams): eyn<GenBenefitQRResponse> {
        // Any ApiParams other than GenBenefitQRRequest throws ClassCastException here.
        return request(param as GenBenefitQRRequest)
    }

    /**
     * Open; subclasses may override the network call.
     */
    open fun request(param: GenBenefitQRRequest): eyn<GenBenefitQRResponse> {
        return ServiceLocator.create(GenBenefitQRServiceAPICall::class.java).request(param)
    }
}
