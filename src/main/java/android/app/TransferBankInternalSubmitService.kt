package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.submit.TransferBankInternalSubmitServiceCall

open class TransferBankInternalSubmitService : UseCase() {
    /**
     * The cast is unchecked, so any other BaseRequest throws ClassCastException before a request
     * is made.
     */
    override fun execute(param: BaseRequest): eyn<TransferBankInternalSubmitServiceResponse> {
        return request(param as TransferBankInternalSubmitServiceRequest)
    }

    open fun request(param: TransferBankInternalSubmitServiceRequest): eyn<TransferBankInternalSubmitServiceResponse> {
        return ApiClient.createService(TransferBankInternalSubmitServiceCall::class.java).request(param)
    }
}
