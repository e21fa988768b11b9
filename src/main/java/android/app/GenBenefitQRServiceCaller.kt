/*
 * Use case that runs QR generation: execute narrows the generic request to GenBenefitQRRequest and
 * passes it to request, which performs the call through the API interface.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.qr.GenBenefitQRServiceAPICall
import io.reactivex.Observable

open class GenBenefitQRServiceCaller : UseCase<BaseRequest, GenBenefitQRResponse>() {
    override fun execute(param: BaseRequest): Observable<GenBenefitQRResponse> {
        // Any BaseRequest other than GenBenefitQRRequest throws ClassCastException here.
        return request(param as GenBenefitQRRequest)
    }

    /**
     * Open, so a subclass can replace the network call and still reuse the cast in execute.
     */
    open fun request(param: GenBenefitQRRequest): Observable<GenBenefitQRResponse> {
        // Gets the API interface from ServiceLocator on each call and returns its Observable as
        // is.
        return ServiceLocator.create(GenBenefitQRServiceAPICall::class.java).request(param)
    }
}
