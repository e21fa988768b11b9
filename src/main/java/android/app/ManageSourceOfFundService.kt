package android.app

import com.valdenia.customer.qr.data.api.sof.ManageSourceOfFundCall

open class ManageSourceOfFundService : UseCase() {

    /**
     * A null or differently typed request throws at this cast, before any call.
     */
    override fun execute(request: BaseRequest?): eyn<ManageSourceOfFundResponse> {
        return request(request as ManageSourceOfFundRequest)
    }

    open fun request(param: ManageSourceOfFundRequest): eyn<ManageSourceOfFundResponse> {
        return ApiClient2.create(ManageSourceOfFundCall::class.java).request(param)
    }

}
