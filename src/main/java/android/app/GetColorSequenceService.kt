package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.facescan.getRGBConfig.GetColorSequenceServiceCall

open class GetColorSequenceService : UseCase<BaseRequest>() {

    override fun execute(param: BaseRequest): Observable<GetColorSequenceServiceResponse> {
        // Throws ClassCastException for any other BaseRequest subtype.
        return request(param as GetColorSequenceServiceRequest)
    }

    // Each build environment has its own endpoint
    fun request(param: GetColorSequenceServiceRequest): Observable<GetColorSequenceServiceResponse> {
        // Names are matched exactly; any value other than "PRODUCTION" or "UAT" falls through to
        // request.
        if (ApiClient.getEnvironment() ==  "PRODUCTION") {
            return ApiClient.createService(GetColorSequenceServiceCall::class.java)
                .request2(param)
        } else if (ApiClient.getEnvironment() ==  "UAT") {
            return ApiClient.createService(GetColorSequenceServiceCall::class.java)
                .requestUat(param)
        }else{
            return ApiClient.createService(GetColorSequenceServiceCall::class.java)
                .request(param)
        }
    }
}
