/*
 * Runs the payment-result lookup: execute narrows the generic request to
 * PullingGWalletPaymentResultRequest, and request builds the API interface through ServiceLocator
 * and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.result.PullingGWalletPaymentResultCall
import io.reactivex.Observable

class PullingGWalletPaymentResultService : UseCase<BaseRequest, PullingGWalletPaymentResultResponse>() {
    /**
     * The cast throws ClassCastException if given any other BaseRequest type.
     */
    override fun execute(param: BaseRequest): Observable<PullingGWalletPaymentResultResponse> =
        request(param = param as PullingGWalletPaymentResultRequest)

    /**
     * Typed entry point that callers can use directly, skipping the cast in execute.
     */
    fun request(param: PullingGWalletPaymentResultRequest): Observable<PullingGWalletPaymentResultResponse> =
        ServiceLocator.createService(
            PullingGWalletPaymentResultCall::class.java
        )
            .request(request = param)
}
