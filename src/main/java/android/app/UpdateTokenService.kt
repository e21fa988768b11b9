/*
 * Use case that passes an UpdateTokenRequest to the UpdateTokenCall from ServiceLocator and
 * returns its reply Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.firebase.UpdateTokenCall
import io.reactivex.Observable

open class UpdateTokenService : UseCase<BaseRequest, UpdateTokenResponse>() {
    override fun execute(baseRequest: BaseRequest): Observable<UpdateTokenResponse> {
        // Requires an UpdateTokenRequest; any other BaseRequest throws ClassCastException.
        return request(baseRequest as UpdateTokenRequest)
    }

    /**
     * Open, so a subclass can replace the remote call.
     */
    open fun request(param: UpdateTokenRequest): Observable<UpdateTokenResponse> {
        return ServiceLocator.create(UpdateTokenCall::class.java).request(param)
    }
}
