package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.device.register.TourismDeviceRegisterCall

open class TourismDeviceRegisterService : Api() {

    /**
     * Unchecked cast: any ApiParams other than TourismDeviceRegisterRequest throws
     * ClassCastException.
     */
    override fun execute(apiParams: ApiParams): eyn<TourismDeviceRegisterResponse> =
        request(
            apiParams as TourismDeviceRegisterRequest,
        )

    open fun request(param: TourismDeviceRegisterRequest): eyn<TourismDeviceRegisterResponse> =
        ApiClient.createService(TourismDeviceRegisterCall::class.java).request(param)
}
