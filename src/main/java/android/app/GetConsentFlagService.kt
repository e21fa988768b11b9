/*
 * Runs the consent-flag lookup: execute narrows the generic request to the lookup type, and
 * request gets the API interface from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.term.get.GetTourismCampaignConsentFlagAPICall
import io.reactivex.Observable

open class GetConsentFlagService : UseCase<BaseRequest, GetConsentFlagResponse>() {

    override fun execute(apiParams: BaseRequest): Observable<GetConsentFlagResponse> {
        // Passing any other BaseRequest subtype throws ClassCastException here.
        return request(apiParams as GetConsentFlagRequest)
    }

    open fun request(param: GetConsentFlagRequest): Observable<GetConsentFlagResponse> {
        return ServiceLocator.create(GetTourismCampaignConsentFlagAPICall::class.java)
            .request(param)
    }
}
