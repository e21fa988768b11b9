package android.app

import com.valdenia.customer.qr.data.api.cardless.confirm.CardlessConfirmCall

/**
 * Use case call api
 */
open class CardlessConfirmService : UseCase<CardlessConfirmResponse?>(){

    /**
     * A null or non-confirm request throws at the cast instead of reaching the API.
     */
    override fun execute(requestValues: BaseRequest?): eyn<CardlessConfirmResponse?> {
        return request(requestValues as CardlessConfirmRequest)
    }

    fun request(param: CardlessConfirmRequest): eyn<CardlessConfirmResponse?> {
        return ApiClient2.create(CardlessConfirmCall::class.java).request(param)
    }
}
