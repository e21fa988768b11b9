/*
 * Adapts UseCase to the QR-slip verification call: execute narrows its BaseRequest and hands it to
 * request, which gets a VerifyQrSlipCall service from ServiceLocator and returns that call's
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.verify.slip.VerifyQrSlipCall
import io.reactivex.Observable

open class VerifyQrSlipCaller constructor() : UseCase<BaseRequest, VerifyQrSlipResponse>() {

    override fun execute(param: BaseRequest): Observable<VerifyQrSlipResponse> {
        // Any other BaseRequest type makes this cast throw ClassCastException.
        return request(param as VerifyQrSlipRequest)
    }

    /**
     * Builds a VerifyQrSlipCall service from ServiceLocator and sends the request.
     */
    open fun request(param: VerifyQrSlipRequest): Observable<VerifyQrSlipResponse> {
        return ServiceLocator
                .createService(VerifyQrSlipCall::class.java)
                .request(param)
    }

}
