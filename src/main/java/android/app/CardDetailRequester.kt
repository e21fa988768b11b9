package android.app

import com.valdenia.customer.qr.data.api.travel.card.detail.MccCardDetailCall

class CardDetailRequester : Api() {
    /**
     * Throws ClassCastException if params is not an MccCardDetailRequest.
     */
    override fun execute(params: ApiParams): eyn<*> = request(params as MccCardDetailRequest)

    fun request(param: MccCardDetailRequest): eyn<MccCardDetailResponse> = ServiceLocator.get(MccCardDetailCall::class.java).request(param)
}
