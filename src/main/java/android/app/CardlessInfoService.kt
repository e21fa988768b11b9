package android.app

import com.valdenia.customer.qr.data.api.cardless.info.CardlessInfoCall

open class CardlessInfoService : UseCase<BaseRequest>() {
    override fun execute(baseRequest: BaseRequest): eyn<CardlessInfoResponse> {
        // Throws ClassCastException if given any BaseRequest other than a CardlessInfoRequest.
        return request(baseRequest as CardlessInfoRequest)
    }

    open fun request(param: CardlessInfoRequest): eyn<CardlessInfoResponse> {
        return ApiClient2.create(CardlessInfoCall::class.java).request(param)
    }
}
