/*
 * Runs the campaign status call as a UseCase. execute narrows the generic request and hands it to
 * request, which builds GetTourismCampaignStatusAPICall through ServiceLocator and returns its
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.status.GetTourismCampaignStatusAPICall
import io.reactivex.Observable

open class GetCampaignStatusApi : UseCase<BaseRequest, CampaignStatusResponse>() {

    override fun execute(param: BaseRequest): Observable<CampaignStatusResponse> {
        // A BaseRequest of any other type makes this cast throw ClassCastException.
        return request(param as CampaignStatusRequest)
    }

    open fun request(param: CampaignStatusRequest): Observable<CampaignStatusResponse> {
        return ServiceLocator.createService(GetTourismCampaignStatusAPICall::class.java)
                .request(param)
    }
}
