/*
 * execute casts the generic request to MccMyCardRequest, failing with ClassCastException
 * otherwise, and request passes it to the MccMyCardCall from ServiceLocator, returning its
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.mycard.MccMyCardCall
import io.reactivex.Observable

open class MyCardService : UseCase<BaseRequest, MccMyCardResponse>() {

    public override fun execute(param: BaseRequest): Observable<MccMyCardResponse> {
        return request(param as MccMyCardRequest)
    }

    open fun request(param: MccMyCardRequest): Observable<MccMyCardResponse> {
        return ServiceLocator.service(MccMyCardCall::class.java).request(param)
    }
}
