/*
 * Runs the PIN change call: execute narrows the request and hands it to request, which gets a
 * ChangePinCall from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.pin.change.ChangePinCall
import io.reactivex.Observable

open class ChangePinRepository : UseCase<BaseRequest, ChangePinResponse>() {
    /**
     * The cast assumes a ChangePinRequest. Any other BaseRequest throws ClassCastException.
     */
    override fun execute(params: BaseRequest): Observable<ChangePinResponse> =
        request(params as ChangePinRequest)

    /**
     * Being open, this network step can be overridden while execute keeps the cast.
     */
    open fun request(param: ChangePinRequest): Observable<ChangePinResponse>  =
        ServiceLocator.create(ChangePinCall::class.java).request(param)
}
