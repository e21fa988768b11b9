/*
 * Use case that sends a forgot-PIN request through a ForgotPinCall from ServiceLocator and emits
 * the reply as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.pin.forgot.ForgotPinCall
import io.reactivex.Observable

open class ForgotPinService : UseCase<BaseRequest, ForgotPinResponse>() {
    override fun execute(param: BaseRequest): Observable<ForgotPinResponse> {
        // Throws ClassCastException if given any other BaseRequest subtype.
        return request(param as ForgotPinRequest)
    }

    open fun request(param: ForgotPinRequest): Observable<ForgotPinResponse> {
        // ServiceLocator.create is called again on every request.
        return ServiceLocator.create(ForgotPinCall::class.java).request(param)
    }
}
