/*
 * Runs the OTP request as a UseCase: execute casts the generic request and passes it to request,
 * which calls the API interface from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.otp.request.TourismCampaignRequestOTPAPICall
import io.reactivex.Observable

open class TourismCampaignRequestOTPService: UseCase<BaseRequest, TourismCampaignRequestOTPResponse>() {
    override fun execute(params: BaseRequest): Observable<TourismCampaignRequestOTPResponse> {
        // Any other BaseRequest subclass throws ClassCastException here.
        return request(params as TourismCampaignRequestOTPRequest)
    }

    open fun request(param: TourismCampaignRequestOTPRequest): Observable<TourismCampaignRequestOTPResponse> {
        return ServiceLocator.instance.createService(TourismCampaignRequestOTPAPICall::class.java).request(param)
    }
}
