/*
 * Runs the cardless cancel call: execute narrows the generic request, and request hands it to the
 * call interface from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.cardless.cancel.CardlessCancelCall
import io.reactivex.Observable

/**
 * Use case call api
 */
open class CardlessCancelService : UseCase<BaseRequest, CardlessCancelResponse>(){

    override fun execute(requestValues: BaseRequest): Observable<CardlessCancelResponse> {
        // Any BaseRequest other than a CardlessCancelRequest fails here with ClassCastException.
        return request(requestValues as CardlessCancelRequest)
    }

    fun request(param: CardlessCancelRequest): Observable<CardlessCancelResponse> {
        return ServiceLocator.create(CardlessCancelCall::class.java).request(param)
    }
}
