/*
 * Runs face verification as a UseCase. execute narrows the generic BaseRequest to
 * VerifyFaceServiceRequest and passes it to request. request builds a VerifyFaceServiceCall
 * through ServiceLocator and chooses one of three call methods from the current environment
 * string.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.facescan.verify.VerifyFaceServiceCall
import io.reactivex.Observable

open class VerifyFaceServiceClient : UseCase<BaseRequest, VerifyFaceServiceResponse>() {

    override fun execute(param: BaseRequest): Observable<VerifyFaceServiceResponse> {
        // The cast is unchecked, so any other BaseRequest subtype throws ClassCastException here.
        return param.let { request(it as VerifyFaceServiceRequest) }
    }

    /**
     * Open, so a subclass can replace the network call, for example with a fixed Observable.
     */
    open fun request(param: VerifyFaceServiceRequest): Observable<VerifyFaceServiceResponse> {

        val service = ServiceLocator.createService(VerifyFaceServiceCall::class.java)

        // Each environment has its own endpoint
        return when {
            ServiceLocator.getEnvironment() == "PRODUCTION" -> {
                service.request2(param)
            }
            ServiceLocator.getEnvironment() == "UAT" -> {
                service.requestUat(param)
            }
            else -> {
                // Matching above is exact and case-sensitive, so any other value, such as "uat",
                // ends up on this call.
                service.request(param)
            }
        }

    }

}
