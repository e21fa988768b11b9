/*
 * Use case that submits a notification-polling request: execute narrows the generic request to the
 * concrete type and passes it to request, whose Observable emits the typed submit response.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.benefit.request.PullingBenefitNotificationSubmitAPICall
import io.reactivex.Observable

open class PullingBenefitNotificationSubmitCaller : UseCase<BaseRequest, PullingBenefitNotificationSubmitResponse>() {
    override fun execute(param: BaseRequest): Observable<PullingBenefitNotificationSubmitResponse> {
        // Any other BaseRequest type throws ClassCastException here.
        return request(param as PullingBenefitNotificationSubmitRequest)
    }

    /**
     * Open, so a subclass can replace the network call and still reuse the cast in execute.
     */
    open fun request(param: PullingBenefitNotificationSubmitRequest): Observable<PullingBenefitNotificationSubmitResponse> {
        return ServiceLocator.create(PullingBenefitNotificationSubmitAPICall::class.java).request(param)
    }
}
