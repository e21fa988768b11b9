package android.app

import com.valdenia.customer.qr.data.api.transfer.promptpay.SubmitTransferCall

open class SubmitTransferApi : UseCase<SubmitTransferResponse>() {

    fun request(param: SubmitTransferRequest): eyn<SubmitTransferResponse> {
        return ApiClient.createService(SubmitTransferCall::class.java).request(param)
    }

    /**
     * Only a SubmitTransferRequest is accepted here; any other BaseRequest fails the cast with a
     * ClassCastException.
     */
    override fun execute(param: BaseRequest): eyn<SubmitTransferResponse> {
        return request(param as SubmitTransferRequest)
    }
}
