/*
 * Use case that sends a PIN validation request through a ValidatePinCall from ServiceLocator and
 * emits the reply as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.pin.validate.ValidatePinCall
import io.reactivex.Observable

open class ValidatePinService : UseCase<BaseRequest, ValidatePinResponse>() {
    override fun execute(param: BaseRequest): Observable<ValidatePinResponse> {
        // Throws ClassCastException if given any other BaseRequest subtype.
        return request(param as ValidatePinRequest)
    }

    open fun request(param: ValidatePinRequest): Observable<ValidatePinResponse> {
        // ServiceLocator.create is called again on every request.
        return ServiceLocator.create(ValidatePinCall::class.java).request(param)
    }
}
