package android.app

import com.valdenia.customer.qr.data.api.cardless.submit.CardlessSubmitCall

open class CardlessSubmitService : UseCase<BaseRequest>() {
    override fun execute(baseRequest: BaseRequest): eyn<CardlessSubmitResponse> {
        // Throws ClassCastException if given any BaseRequest other than a CardlessSubmitRequest.
        return request(baseRequest as CardlessSubmitRequest)
    }

    open fun request(param: CardlessSubmitRequest): eyn<CardlessSubmitResponse> {
        return ApiClient2.create(CardlessSubmitCall::class.java).request(param)
    }
}
