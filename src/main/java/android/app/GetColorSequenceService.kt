/*
 * Runs the color sequence call as a UseCase. execute casts the generic BaseRequest to
 * GetColorSequenceServiceRequest and passes it to request. request builds the call service through
 * ServiceLocator and picks its endpoint method from the environment string.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.facescan.getRGBConfig.GetColorSequenceServiceCall
import io.reactivex.Observable

open class GetColorSequenceService : UseCase<BaseRequest, GetColorSequenceServiceResponse>() {

    override fun execute(param: BaseRequest): Observable<GetColorSequenceServiceResponse> {
        // Passing any other BaseRequest subtype throws ClassCastException here.
        return request(param as GetColorSequenceServiceRequest)
    }

    // Each build environment has its own endpoint
    fun request(param: GetColorSequenceServiceRequest): Observable<GetColorSequenceServiceResponse> {
        // PRODUCTION uses request2 and UAT uses requestUat. Any other environment value, including
        // an unexpected one, falls through to request.
        if (ServiceLocator.getEnvironment() ==  "PRODUCTION") {
            return ServiceLocator.createService(GetColorSequenceServiceCall::class.java)
                .request2(param)
        } else if (ServiceLocator.getEnvironment() ==  "UAT") {
            return ServiceLocator.createService(GetColorSequenceServiceCall::class.java)
                .requestUat(param)
        }else{
            return ServiceLocator.createService(GetColorSequenceServiceCall::class.java)
                .request(param)
        }
    }
}
