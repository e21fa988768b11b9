/*
 * Use case that casts a generic BaseRequest to ConfirmBenefitPaymentRequest and posts it through
 * the ConfirmBenefitPaymentCall API from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.confirm.ConfirmBenefitPaymentCall
import io.reactivex.Observable

open class ConfirmBenefitPaymentService : UseCase<BaseRequest, ConfirmBenefitPaymentResponse>() {
    override fun execute(param: BaseRequest): Observable<ConfirmBenefitPaymentResponse> {
        return request(param as ConfirmBenefitPaymentRequest)
    }

    /**
     * Open, so a subclass can replace the network call while execute still performs the cast.
     */
    open fun request(param: ConfirmBenefitPaymentRequest): Observable<ConfirmBenefitPaymentResponse> {
        return ServiceLocator.create(ConfirmBenefitPaymentCall::class.java).request(param)
    }

}
