package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.otp.verify.TourismCampaignValidateOTPAPICall

open class TourismValidateOtpApi : UseCase() {

    /**
     * Any request other than ValidateOtpRequest2, including null, fails the cast and throws.
     */
    override fun execute(param: BaseRequest?): eyn<*> {
        return request(param as ValidateOtpRequest2)
    }

    open fun request(param: ValidateOtpRequest2): eyn<ValidateOtpResponse2> {
        return ApiClient2.createService(TourismCampaignValidateOTPAPICall::class.java)
                .request(param)
    }
}
