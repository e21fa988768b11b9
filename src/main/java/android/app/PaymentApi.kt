package android.app

import com.valdenia.customer.qr.data.api.payment.profile.PaymentProfileCall

open class PaymentApi : Api() {

    /**
     * Open, so the call can be overridden.
     */
    open fun request(param: ConfigRequest): eyn<ConfigResult> {
        return ServiceLocator.service(PaymentProfileCall::class.java).request(param)
    }

    /**
     * Throws ClassCastException if params is not a ConfigRequest.
     */
    override fun execute(params: ApiParams): eyn<*> = request(params as ConfigRequest)
}
