/*
 * Sends a ConfigRequest through the PaymentProfileCall service from ServiceLocator and returns its
 * ConfigResult stream.
 */
package android.app

import com.valdenia.customer.qr.data.api.payment.profile.PaymentProfileCall
import io.reactivex.Observable

open class PaymentApi : UseCase<BaseRequest, ConfigResult>() {

    open fun request(param: ConfigRequest): Observable<ConfigResult> {
        return ServiceLocator.service(PaymentProfileCall::class.java).request(param)
    }

    /**
     * Callers must pass a ConfigRequest, because any other BaseRequest throws ClassCastException
     * at this cast.
     */
    override fun execute(params: BaseRequest): Observable<ConfigResult> = request(params as ConfigRequest)
}
