/*
 * Runs the device state call as a UseCase. execute casts the BaseRequest to
 * TourismDeviceStateRequest, and request sends it through a TourismDeviceStateCall service built
 * by ServiceLocator, with no switch on environment.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.device.state.TourismDeviceStateCall
import io.reactivex.Observable

open class TourismDeviceStateService : UseCase<BaseRequest, TourismDeviceStateResponse>() {

    override fun execute(param: BaseRequest): Observable<TourismDeviceStateResponse> {
            // Any other BaseRequest type fails here with ClassCastException.
            return request(param as TourismDeviceStateRequest)
    }

    fun request(param: TourismDeviceStateRequest): Observable<TourismDeviceStateResponse> {
            return ServiceLocator.createService(TourismDeviceStateCall::class.java)
                .request(param)
    }
}
