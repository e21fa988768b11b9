package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.otp.verify.TourismCampaignValidateOTPAPICall
import io.reactivex.Observable

open class TourismValidateOtpApi : UseCase<BaseRequest, ValidateOtpResponse2>() {

    /**
     * Any request other than ValidateOtpRequest2, including null, fails the cast and throws.
     */
    override fun execute(param: BaseRequest): Observable<ValidateOtpResponse2> {
        return request(param as ValidateOtpRequest2)
    }

    open fun request(param: ValidateOtpRequest2): Observable<ValidateOtpResponse2> {
        return ServiceLocator.createService(TourismCampaignValidateOTPAPICall::class.java)
                .request(param)
    }
}
