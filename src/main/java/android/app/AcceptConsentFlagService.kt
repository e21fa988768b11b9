/*
 * execute narrows the generic request to the accept type and passes it to request, which gets the
 * API interface from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.term.accept.AcceptTourismCampaignConsentFlagAPICall
import io.reactivex.Observable

open class AcceptConsentFlagService : UseCase<BaseRequest, AcceptConsentFlagResponse>() {

    override fun execute(apiParams: BaseRequest): Observable<AcceptConsentFlagResponse> {
        // Any other BaseRequest subtype makes this cast throw ClassCastException.
        return request(apiParams as AcceptConsentFlagRequest)
    }

    open fun request(param: AcceptConsentFlagRequest): Observable<AcceptConsentFlagResponse> {
        return ServiceLocator.create(AcceptTourismCampaignConsentFlagAPICall::class.java)
            .request(param)
    }
}
