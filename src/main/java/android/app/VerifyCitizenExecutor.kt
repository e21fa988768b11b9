package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.verify.citizen.VerifyCitizenAPICall

open class VerifyCitizenExecutor : UseCase<VerifyCitizenRequest, VerifyCitizenResponse>() {
    public override fun execute(param: VerifyCitizenRequest): eyn<VerifyCitizenResponse> {
        // Passes the request straight to VerifyCitizenAPICall.validate, unchanged.
        return ApiClient2.createService(VerifyCitizenAPICall::class.java).validate(param)
    }
}
