/*
 * Runs the add-source-of-fund call as a UseCase: execute casts the generic request and forwards it
 * to request, which calls the API interface from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.otp.addsource.TourismCampaignAddSourceOfFundAPICall
import io.reactivex.Observable

open class TourismCampaignAddSourceOfFundService: UseCase<BaseRequest, TourismCampaignAddSourceOfFundResponse>() {
    override fun execute(params: BaseRequest): Observable<TourismCampaignAddSourceOfFundResponse> {
        // Callers must pass a TourismCampaignAddSourceOfFundRequest; any other BaseRequest makes
        // this cast throw ClassCastException.
        return request(params as TourismCampaignAddSourceOfFundRequest)
    }

    /**
     * Open so a subclass can override it to bypass ServiceLocator.
     */
    open fun request(param: TourismCampaignAddSourceOfFundRequest): Observable<TourismCampaignAddSourceOfFundResponse> {
        return ServiceLocator.instance.createService(TourismCampaignAddSourceOfFundAPICall::class.java).request(param)
    }
}
