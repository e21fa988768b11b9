/*
 * Use case for tourism device registration. execute casts the BaseRequest to
 * TourismDeviceRegisterRequest, and request passes it to a TourismDeviceRegisterCall obtained from
 * ServiceLocator, returning that Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.device.register.TourismDeviceRegisterCall
import io.reactivex.Observable

open class TourismDeviceRegisterService : UseCase<BaseRequest, TourismDeviceRegisterResponse>() {

    /**
     * Unchecked cast: any BaseRequest other than TourismDeviceRegisterRequest throws
     * ClassCastException.
     */
    override fun execute(apiParams: BaseRequest): Observable<TourismDeviceRegisterResponse> =
        request(
            apiParams as TourismDeviceRegisterRequest,
        )

    /**
     * Open, so a subclass can return its own Observable without going through ServiceLocator,
     * which is consulted on every call.
     */
    open fun request(param: TourismDeviceRegisterRequest): Observable<TourismDeviceRegisterResponse> =
        ServiceLocator.createService(TourismDeviceRegisterCall::class.java).request(param)
}
