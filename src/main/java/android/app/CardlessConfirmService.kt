/*
 * Runs the cardless confirm call: execute casts the generic request, and request gets the confirm
 * call interface from ServiceLocator and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.cardless.confirm.CardlessConfirmCall
import io.reactivex.Observable

/**
 * Use case call api
 */
open class CardlessConfirmService : UseCase<BaseRequest, CardlessConfirmResponse>(){

    override fun execute(requestValues: BaseRequest): Observable<CardlessConfirmResponse> {
        // Any BaseRequest that is not a CardlessConfirmRequest fails here with ClassCastException.
        return request(requestValues as CardlessConfirmRequest)
    }

    fun request(param: CardlessConfirmRequest): Observable<CardlessConfirmResponse> {
        return ServiceLocator.create(CardlessConfirmCall::class.java).request(param)
    }
}
