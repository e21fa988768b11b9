package android.app

import com.valdenia.customer.qr.data.api.transfer.promptpay.ConfirmTransferCall

open class ConfirmTransferService : UseCase() {
    /**
     * The cast is unchecked, so a request of any other type throws ClassCastException.
     */
    override fun execute(param: BaseRequest): eyn<ConfirmTransferResponse> {
        return request(param as ConfirmTransferRequest)
    }

    open fun request(param: ConfirmTransferRequest): eyn<ConfirmTransferResponse> {
        return ApiClient.createService(ConfirmTransferCall::class.java).request(param)
    }
}
