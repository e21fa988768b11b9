package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.confirm.TransferBankInternalConfirmServiceCall

/**
 * call casts its argument. Any BaseRequest that is not a TransferBankInternalConfirmServiceRequest
 * throws ClassCastException.
 */
open class TransferBankInternalConfirmService : UseCase() {
    override fun call(param: BaseRequest): ResponseStream<TransferBankInternalConfirmServiceResponse> {
        return request(param as TransferBankInternalConfirmServiceRequest)
    }

    /**
     * Open, so a subclass can replace the network call made through ServiceFactory.
     */
    open fun request(param: TransferBankInternalConfirmServiceRequest): ResponseStream<TransferBankInternalConfirmServiceResponse> {
        return ServiceFactory.instance.createService(TransferBankInternalConfirmServiceCall::class.java).request(param)
    }
}
