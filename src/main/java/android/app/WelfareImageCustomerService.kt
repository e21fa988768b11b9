package android.app

import com.valdenia.customer.qr.data.api.welfare.imagecustomer.WelfareImageCustomerCall

open class WelfareImageCustomerService : UseCase<BaseRequest, WelfareImageCustomerResponse>() {

    open fun request(
        param: WelfareImageCustomerRequest
    ): eyn<WelfareImageCustomerResponse> {
        return ApiClient2.createService(WelfareImageCustomerCall::class.java)
            .request(param)
    }

    /**
     * This cast throws ClassCastException for any BaseRequest that is not a
     * WelfareImageCustomerRequest.
     */
    override fun call(baseRequest: BaseRequest): eyn<WelfareImageCustomerResponse> {
        return request(baseRequest as WelfareImageCustomerRequest)
    }
}
