/*
 * Runs OTP validation as a UseCase. execute narrows its BaseRequest, and request sends it through
 * the TourismCampaignValidateOTPAPICall service created by ServiceLocator, returning that
 * service's Observable unchanged.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.otp.verify.TourismCampaignValidateOTPAPICall
import io.reactivex.Observable

open class TourismValidateOtpApi : UseCase<BaseRequest, TourismCampaignValidateOTPResponse>() {

    /**
     * Any request other than TourismCampaignValidateOTPRequest, including null, fails the cast and throws.
     */
    override fun execute(param: BaseRequest): Observable<TourismCampaignValidateOTPResponse> {
        return request(param as TourismCampaignValidateOTPRequest)
    }

    /**
     * Being open, this lets a subclass supply its own Observable without creating the service.
     */
    open fun request(param: TourismCampaignValidateOTPRequest): Observable<TourismCampaignValidateOTPResponse> {
        return ServiceLocator.createService(TourismCampaignValidateOTPAPICall::class.java)
                .request(param)
    }
}
