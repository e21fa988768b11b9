package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.status.GetTourismCampaignStatusAPICall

open class GetCampaignStatusApi : UseCase() {

    /**
     * Any request other than CampaignStatusRequest, null included, makes the cast throw.
     */
    override fun execute(param: BaseRequest?): eyn<*> {
        return request(param as CampaignStatusRequest)
    }

    open fun request(param: CampaignStatusRequest): eyn<CampaignStatusResponse> {
        return ApiClient2.createService(GetTourismCampaignStatusAPICall::class.java)
                .request(param)
    }
}
