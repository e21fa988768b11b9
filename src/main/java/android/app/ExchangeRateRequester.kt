/*
 * Runs the exchange rate lookup as a UseCase: execute narrows the generic request, and request
 * passes it to the GetExchangeRateCall that ServiceLocator returns and hands back that call's
 * Observable. The class is declared open, so it can be subclassed.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.exchange.GetExchangeRateCall
import io.reactivex.Observable

open class ExchangeRateRequester : UseCase<BaseRequest, MccGetExchangeRateResponse>() {
    /**
     * Throws ClassCastException for any BaseRequest other than MccGetExchangeRateRequest.
     */
    override fun execute(params: BaseRequest): Observable<MccGetExchangeRateResponse> = request(params as MccGetExchangeRateRequest)

    fun request(param: MccGetExchangeRateRequest): Observable<MccGetExchangeRateResponse> = ServiceLocator.get(GetExchangeRateCall::class.java).request(param)
}
