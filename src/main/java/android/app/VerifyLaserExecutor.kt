package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.verify.laser.VerifyLaserIdAPICall

open class VerifyLaserExecutor : UseCase<VerifyCitizenLaserRequest, VerifyCitizenLaserResponse>() {
    public override fun execute(param: VerifyCitizenLaserRequest): eyn<VerifyCitizenLaserResponse> {
        // Passes the request straight to VerifyLaserIdAPICall.validate, unchanged.
        return ApiClient2.createService(VerifyLaserIdAPICall::class.java).validate(param)
    }
}
