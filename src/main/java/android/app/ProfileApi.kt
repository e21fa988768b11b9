package android.app

import com.valdenia.customer.qr.data.api.payment.confirm.PaymentConfirmCall

open class ProfileApi : Api() {

    /**
     * Open, so the call can be overridden.
     */
    open fun request(param: ProfileRequest): eyn<ProfileResponse> {
        return ServiceLocator.service(PaymentConfirmCall::class.java).request(param)
    }

    /**
     * Throws ClassCastException if params is not a ProfileRequest.
     */
    override fun execute(params: ApiParams): eyn<*> = request(params as ProfileRequest)
}
