package android.app

import com.valdenia.customer.qr.data.api.welfare.transaction.CardDetailTransactionCall

/*
** Welfare.
*/
open class CardDetailTransactionService : Api() {

    /**
     * Any params other than CardDetailTransactionRequest throw ClassCastException here.
     */
    override fun execute(params: ApiParams): eyn<*> {
        return request(params as CardDetailTransactionRequest)
    }

    open fun request(param: CardDetailTransactionRequest): eyn<CardDetailTransactionResponse> {

        // The call is looked up on each request.
        val call: CardDetailTransactionCall = ServiceLocator.create(CardDetailTransactionCall::class.java)
        return call.request(param)
    }
}
