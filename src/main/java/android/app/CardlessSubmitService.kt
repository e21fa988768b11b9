/*
 * Use case that forwards a CardlessSubmitRequest to the CardlessSubmitCall from ServiceLocator and
 * returns its reply Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.cardless.submit.CardlessSubmitCall
import io.reactivex.Observable

open class CardlessSubmitService : UseCase<BaseRequest, CardlessSubmitResponse>() {
    override fun execute(baseRequest: BaseRequest): Observable<CardlessSubmitResponse> {
        // The cast throws ClassCastException for any other BaseRequest subtype.
        return request(baseRequest as CardlessSubmitRequest)
    }

    /**
     * Open, so a subclass can substitute the remote call.
     */
    open fun request(param: CardlessSubmitRequest): Observable<CardlessSubmitResponse> {
        return ServiceLocator.create(CardlessSubmitCall::class.java).request(param)
    }
}
