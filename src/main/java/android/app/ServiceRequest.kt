/*
 * Submits a consent acceptance. execute casts the generic BaseRequest to
 * MccAcceptConsentFlagCardRequest, and request sends it through the AcceptConsentFlagCardCall
 * service, returning an Observable of the acceptance response.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.consent.accept.AcceptConsentFlagCardCall
import io.reactivex.Observable

open class ServiceRequest: UseCase<BaseRequest, MccAcceptConsentFlagCardResponse>() {

    /**
     * Only a MccAcceptConsentFlagCardRequest is accepted; any other BaseRequest fails the cast.
     */
    override fun execute(param: BaseRequest): Observable<MccAcceptConsentFlagCardResponse> {
        return request(param as MccAcceptConsentFlagCardRequest)
    }

    fun request(param: MccAcceptConsentFlagCardRequest): Observable<MccAcceptConsentFlagCardResponse> {
        // Each call goes through ServiceLocator.createService before sending the request.
        return ServiceLocator.createService(AcceptConsentFlagCardCall::class.java).request(param)
    }

}
