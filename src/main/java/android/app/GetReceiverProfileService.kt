/*
 * Use case that sends a receiver-profile lookup through a GetReceiverProfileCall from
 * ServiceLocator and emits the reply as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.profile.GetReceiverProfileCall
import io.reactivex.Observable

open class GetReceiverProfileService : UseCase<BaseRequest, GetReceiverProfileResponse>() {
    override fun execute(param: BaseRequest): Observable<GetReceiverProfileResponse> {
        // Throws ClassCastException if given any other BaseRequest subtype.
        return request(param as GetReceiverProfileRequest)
    }

    open fun request(param: GetReceiverProfileRequest): Observable<GetReceiverProfileResponse> {
        // ServiceLocator.create is called again on every request.
        return ServiceLocator.create(GetReceiverProfileCall::class.java).request(param)
    }
}
