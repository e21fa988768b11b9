package android.app

import com.valdenia.customer.qr.data.api.cardless.cancel.CardlessCancelCall

/**
 * Use case call api
 */
open class CardlessCancelService : UseCase<CardlessCancelResponse?>(){

    /**
     * A null or non-cancel request throws at the cast instead of reaching the API.
     */
    override fun execute(requestValues: BaseRequest?): eyn<CardlessCancelResponse?> {
        return request(requestValues as CardlessCancelRequest)
    }

    fun request(param: CardlessCancelRequest): eyn<CardlessCancelResponse?> {
        return ApiClient2.create(CardlessCancelCall::class.java).request(param)
    }
}
