/*
 * Routes a card verification request from the generic execute entry point to a service built by
 * ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.netbank.card.verify.VerifyAccountCardCall
import io.reactivex.Observable

open class VerifyAccountCardApi:
    UseCase<BaseRequest, VerifyAccountCardResponse>() {

    override fun execute(params: BaseRequest): Observable<VerifyAccountCardResponse> {
        // The unchecked cast throws ClassCastException for any other BaseRequest type.
        return request(params as VerifyAccountCardRequest)
    }

    open fun request(param: VerifyAccountCardRequest): Observable<VerifyAccountCardResponse> {
        return ServiceLocator.createService(VerifyAccountCardCall::class.java).request(param)
    }

}
