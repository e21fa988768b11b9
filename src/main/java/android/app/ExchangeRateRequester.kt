package android.app

import com.valdenia.customer.qr.data.api.travel.card.exchange.GetExchangeRateCall

open class ExchangeRateRequester : Api() {
    /**
     * Throws ClassCastException for any ApiParams other than MccGetExchangeRateRequest.
     */
    override fun execute(params: ApiParams): eyn<*> = request(params as MccGetExchangeRateRequest)

    fun request(param: MccGetExchangeRateRequest): eyn<MccGetExchangeRateResponse> = ServiceLocator.get(GetExchangeRateCall::class.java).request(param)
}
