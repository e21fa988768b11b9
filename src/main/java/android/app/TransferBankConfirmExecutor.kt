package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.confirm.TransferBankActualAccountConfirmCall

open class TransferBankConfirmExecutor :
    UseCase<TransferBankActualAccountConfirmRequest, TransferBankActualAccountConfirmResponse>() {

    /**
     * execute only forwards to request, so both give the same result for the same param.
     */
    public override fun execute(param: TransferBankActualAccountConfirmRequest): eyn<TransferBankActualAccountConfirmResponse> {
        return request(param)
    }

    fun request(param: TransferBankActualAccountConfirmRequest): eyn<TransferBankActualAccountConfirmResponse> {
        return ApiClient2.createService(TransferBankActualAccountConfirmCall::class.java).request(param)
    }
}
