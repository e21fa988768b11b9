/*
 * Use case for the benefit payment result call. execute narrows the generic BaseRequest, and
 * request looks up a PullingBenefitPaymentResultCall through ServiceLocator and returns that
 * call's Observable unchanged.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.result.PullingBenefitPaymentResultCall
import io.reactivex.Observable

open class PullingBenefitPaymentResultService : UseCase<BaseRequest, PullingBenefitPaymentResultResponse>() {

    /**
     * Unchecked cast: any BaseRequest other than PullingBenefitPaymentResultRequest throws
     * ClassCastException.
     */
    override fun execute(apiParams: BaseRequest): Observable<PullingBenefitPaymentResultResponse> =
        request(
            apiParams as PullingBenefitPaymentResultRequest,
        )

    /**
     * Open, so a subclass can supply its own Observable. createService is invoked on every call
     * rather than being cached here.
     */
    open fun request(param: PullingBenefitPaymentResultRequest): Observable<PullingBenefitPaymentResultResponse> =
        ServiceLocator.createService(PullingBenefitPaymentResultCall::class.java).request(param)
}
