package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.otp.request.TourismCampaignRequestOTPAPICall

open class TourismCampaignRequestOTPService: Api() {
    override fun execute(params: ApiParams): Observable<TourismCampaignRequestOTPResponse> {
        // Throws ClassCastException unless params is a TourismCampaignRequestOTPRequest, then
        // delegates to request.
        return request(params as TourismCampaignRequestOTPRequest)
    }

    open fun request(param: TourismCampaignRequestOTPRequest): Observable<TourismCampaignRequestOTPResponse> {
        return ApiClient.instance.createService(TourismCampaignRequestOTPAPICall::class.java).request(param)
    }
}
