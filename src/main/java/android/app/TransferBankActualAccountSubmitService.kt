/*
 * Runs the actual-account submit call. execute narrows the generic request, and request sends it
 * through a TransferBankActualAccountSubmitCall from ServiceLocator, returning the response as an
 * Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.submit.TransferBankActualAccountSubmitCall
import io.reactivex.Observable

open class TransferBankActualAccountSubmitService : UseCase<BaseRequest, TransferBankActualAccountSubmitResponse>() {
    override fun execute(param: BaseRequest): Observable<TransferBankActualAccountSubmitResponse> {
        // Passing any other BaseRequest subtype makes this cast throw ClassCastException.
        return request(param as TransferBankActualAccountSubmitRequest)
    }

    open fun request(param: TransferBankActualAccountSubmitRequest): Observable<TransferBankActualAccountSubmitResponse> {
        return ServiceLocator.createService(TransferBankActualAccountSubmitCall::class.java).request(param)
    }
}
