package android.app

import com.valdenia.customer.qr.data.api.welfare.info.CardInfoCall

open class CardInfoService : UseCase<BaseRequest, GetCardInfoResponse>() {


    open fun request(
        param: GetCardInfoRequest
    ): eyn<GetCardInfoResponse> {
        return ApiClient2.createService(CardInfoCall::class.java)
            .request(param)
    }

    /**
     * This cast throws ClassCastException unless the request is a GetCardInfoRequest.
     */
    override fun call(baseRequest: BaseRequest): eyn<GetCardInfoResponse> {
        return request(baseRequest as GetCardInfoRequest)
    }
}
