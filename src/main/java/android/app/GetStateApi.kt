/*
 * Runs the state lookup as a UseCase. execute casts its BaseRequest to StateRequest, which throws
 * for any other type. request then gets TourismGetStateCall from ServiceLocator and returns the
 * Observable it produces.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.state.get.TourismGetStateCall
import io.reactivex.Observable

open class GetStateApi : UseCase<BaseRequest, StateResponse>() {

    override fun execute(param: BaseRequest): Observable<StateResponse> {
        return request(param as StateRequest)
    }

    /**
     * Being open, this lets a subclass replace the service call.
     */
    open fun request(param: StateRequest): Observable<StateResponse> {
        return ServiceLocator.createService(TourismGetStateCall::class.java)
                .request(param)
    }
}
