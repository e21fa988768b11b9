/*
 * Runs the card detail transaction lookup as a UseCase: execute narrows the generic request, then
 * request obtains a CardDetailTransactionCall from ServiceLocator and returns its Observable
 * unchanged.
 */
package android.app

import com.valdenia.customer.qr.data.api.welfare.transaction.CardDetailTransactionCall
import io.reactivex.Observable

/*
** Welfare.
*/
open class CardDetailTransactionService : UseCase<BaseRequest, CardDetailTransactionResponse>() {

    override fun execute(params: BaseRequest): Observable<CardDetailTransactionResponse> {
        // Any other BaseRequest subtype fails here with ClassCastException.
        return request(params as CardDetailTransactionRequest)
    }

    open fun request(param: CardDetailTransactionRequest): Observable<CardDetailTransactionResponse> {

        val call: CardDetailTransactionCall = ServiceLocator.create(CardDetailTransactionCall::class.java)
        return call.request(param)
    }
}
