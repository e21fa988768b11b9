/*
 * Runs the internal bank transfer submit call. execute narrows the generic request, and request
 * sends it through a TransferBankInternalSubmitServiceCall from ServiceLocator and returns an
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.submit.TransferBankInternalSubmitServiceCall
import io.reactivex.Observable

open class TransferBankInternalSubmitService : UseCase<BaseRequest, TransferBankInternalSubmitServiceResponse>() {
    override fun execute(param: BaseRequest): Observable<TransferBankInternalSubmitServiceResponse> {
        // Passing any other BaseRequest subtype makes this cast throw ClassCastException.
        return request(param as TransferBankInternalSubmitServiceRequest)
    }

    open fun request(param: TransferBankInternalSubmitServiceRequest): Observable<TransferBankInternalSubmitServiceResponse> {
        return ServiceLocator.createService(TransferBankInternalSubmitServiceCall::class.java).request(param)
    }
}
