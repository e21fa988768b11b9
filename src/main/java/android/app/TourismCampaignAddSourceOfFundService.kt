package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.otp.addsource.TourismCampaignAddSourceOfFundAPICall

open class TourismCampaignAddSourceOfFundService: Api() {
    override fun execute(params: ApiParams): Observable<TourismCampaignAddSourceOfFundResponse> {
        // Callers must pass a TourismCampaignAddSourceOfFundRequest; any other ApiParams makes
        // this cast throw ClassCastException.
        return request(params as TourismCampaignAddSourceOfFundRequest)
    }

    open fun request(param: TourismCampaignAddSourceOfFundRequest): Observable<TourismCampaignAddSourceOfFundResponse> {
        return ApiClient.instance.createService(TourismCampaignAddSourceOfFundAPICall::class.java).request(param)
    }
}
