/*
 * Use case that sends an internal bank transfer confirmation. execute casts the generic request to
 * the concrete type, and request gets a service proxy from ServiceLocator and returns its
 * Observable.
 */
package android.app

import io.reactivex.Observable

import com.valdenia.customer.qr.data.api.transfer.bank.confirm.TransferBankInternalConfirmServiceCall

open class TransferBankInternalConfirmService : UseCase<BaseRequest, TransferBankInternalConfirmServiceResponse>() {
    override fun execute(param: BaseRequest): Observable<TransferBankInternalConfirmServiceResponse> {
        // A BaseRequest of any other type throws ClassCastException here.
        return request(param as TransferBankInternalConfirmServiceRequest)
    }

    open fun request(param: TransferBankInternalConfirmServiceRequest): Observable<TransferBankInternalConfirmServiceResponse> {
        return ServiceLocator.instance.createService(TransferBankInternalConfirmServiceCall::class.java).request(param)
    }
}
