/*
 * Sends a ProfileRequest through the PaymentConfirmCall service from ServiceLocator and returns
 * its ProfileResponse stream.
 */
package android.app

import com.valdenia.customer.qr.data.api.payment.confirm.PaymentConfirmCall
import io.reactivex.Observable

open class ProfileApi : UseCase<BaseRequest, ProfileResponse>() {

    open fun request(param: ProfileRequest): Observable<ProfileResponse> {
        return ServiceLocator.service(PaymentConfirmCall::class.java).request(param)
    }

    /**
     * Callers must pass a ProfileRequest, because any other BaseRequest throws ClassCastException
     * at this cast.
     */
    override fun execute(params: BaseRequest): Observable<ProfileResponse> = request(params as ProfileRequest)
}
