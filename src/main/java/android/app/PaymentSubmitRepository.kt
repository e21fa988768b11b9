package android.app

import io.reactivex.Observable

import com.valdenia.customer.qr.data.api.payment.submit.PaymentSubmitCall

/**
 * Binds the payment-submit call to the generic Api entry point. request is open so it can be
 * overridden without changing execute.
 */
open class PaymentSubmitRepository : UseCase<BaseRequest, PaymentSubmitResponse>() {
    /**
     * The cast assumes execute only ever receives a PaymentSubmitRequest. Any other BaseRequest
     * throws ClassCastException here.
     */
    override fun execute(params: BaseRequest): Observable<PaymentSubmitResponse> =
        request(params as PaymentSubmitRequest)

    /**
     * The call interface is resolved through ServiceLocator on every invocation rather than held
     * in a field.
     */
    open fun request(param: PaymentSubmitRequest): Observable<PaymentSubmitResponse>  =
        ServiceLocator.create(PaymentSubmitCall::class.java).request(param)
}
