/*
 * Runs the receiver-profile lookup: execute narrows the generic request to
 * StandardTransferGetReceiverProfileRequest, so any other BaseRequest throws ClassCastException,
 * and request forwards it to the call object that ServiceLocator supplies.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.profile.StandardTransferGetReceiverProfileCall
import io.reactivex.Observable

open class StandardTransferGetReceiverProfileService : UseCase<BaseRequest, StandardTransferGetReceiverProfileResponse>() {
    override fun execute(param: BaseRequest): Observable<StandardTransferGetReceiverProfileResponse> {
        return request(param as StandardTransferGetReceiverProfileRequest)
    }

    open fun request(param: StandardTransferGetReceiverProfileRequest): Observable<StandardTransferGetReceiverProfileResponse> =
        ServiceLocator.service(StandardTransferGetReceiverProfileCall::class.java).request(param)
}
