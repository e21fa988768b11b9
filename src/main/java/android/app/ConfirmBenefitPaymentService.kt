package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.confirm.ConfirmBenefitPaymentCall

open class ConfirmBenefitPaymentService : UseCase() {
    /**
     * Only ConfirmBenefitPaymentRequest is accepted here. Any other BaseRequest fails the cast
     * with ClassCastException.
     */
    override fun execute(param: BaseRequest): eyn<ConfirmBenefitPaymentResponse> {
        return request(param as ConfirmBenefitPaymentRequest)
    }

    open fun request(param: ConfirmBenefitPaymentRequest): eyn<ConfirmBenefitPaymentResponse> {
        return ApiClient2.create(ConfirmBenefitPaymentCall::class.java).request(param)
    }

}
