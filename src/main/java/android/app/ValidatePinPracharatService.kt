/*
 * Use case that casts its parameter to the PIN validation request, sends it through an API call
 * created by the service locator, and returns the reply as an observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.welfare.pin.ValidatePinPracharatCall
import io.reactivex.Observable

/*
** Welfare.
*/
open class ValidatePinPracharatService : UseCase<BaseRequest, ValidatePinResponse>() {

    /**
     * Any params other than ValidatePinPracharatRequest throw ClassCastException here.
     */
    override fun execute(params: BaseRequest): Observable<ValidatePinResponse> {
        return request(params as ValidatePinPracharatRequest)
    }

    open fun request(param: ValidatePinPracharatRequest): Observable<ValidatePinResponse> {

        // Each request asks the locator for a call object.
        val call: ValidatePinPracharatCall = ServiceLocator.create(ValidatePinPracharatCall::class.java)
        return call.request(param)
    }
}
