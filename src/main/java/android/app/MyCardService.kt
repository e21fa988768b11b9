package android.app

import com.valdenia.customer.qr.data.api.travel.card.mycard.MccMyCardCall

open class MyCardService : UseCase() {

    /**
     * The cast throws ClassCastException unless param is an MccMyCardRequest.
     */
    public override fun execute(param: BaseRequest): eyn<MccMyCardResponse> {
        return request(param as MccMyCardRequest)
    }

    open fun request(param: MccMyCardRequest): eyn<MccMyCardResponse> {
        return ApiClient2.service(MccMyCardCall::class.java).request(param)
    }
}
