/*
 * Fetches a card's consent flag. execute narrows a BaseRequest to MccConsentFlagCardRequest, and
 * request passes it to the MccConsentFlagCardCall service from ServiceLocator, returning that
 * call's Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.consent.get.MccConsentFlagCardCall
import io.reactivex.Observable

class MccConsentFlagCardApi: UseCase<BaseRequest, MccConsentFlagCardResponse>() {
    /**
     * Only a MccConsentFlagCardRequest is accepted; any other BaseRequest fails the cast.
     */
    override fun execute(param: BaseRequest): Observable<MccConsentFlagCardResponse> {
        return request(param as MccConsentFlagCardRequest)
    }

    fun request(param: MccConsentFlagCardRequest) : Observable<MccConsentFlagCardResponse>{
        // createService is called again on every request.
        return ServiceLocator.createService(MccConsentFlagCardCall::class.java).request(param)
    }
}
