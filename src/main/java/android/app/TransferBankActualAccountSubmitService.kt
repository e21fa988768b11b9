package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.submit.TransferBankActualAccountSubmitCall

open class TransferBankActualAccountSubmitService : UseCase() {
    /**
     * The cast is unchecked, so any other BaseRequest throws ClassCastException before a request
     * is made.
     */
    override fun execute(param: BaseRequest): eyn<TransferBankActualAccountSubmitResponse> {
        return request(param as TransferBankActualAccountSubmitRequest)
    }

    open fun request(param: TransferBankActualAccountSubmitRequest): eyn<TransferBankActualAccountSubmitResponse> {
        return ApiClient.createService(TransferBankActualAccountSubmitCall::class.java).request(param)
    }
}
