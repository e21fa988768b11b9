package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.state.get.TourismGetStateCall

open class GetStateApi : UseCase() {

    /**
     * Anything but a StateRequest, including null, throws on the cast.
     */
    override fun execute(param: BaseRequest?): eyn<*> {
        return request(param as StateRequest)
    }

    open fun request(param: StateRequest): eyn<StateResponse> {
        return ApiClient2.createService(TourismGetStateCall::class.java)
                .request(param)
    }
}
