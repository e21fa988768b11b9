/*
 * Runs the actual-account transfer confirmation as a UseCase by asking ServiceLocator for the call
 * interface and returning its request Observable unchanged.
 */
package android.app

import com.valdenia.customer.qr.data.api.transfer.bank.confirm.TransferBankActualAccountConfirmCall
import io.reactivex.Observable

open class TransferBankConfirmExecutor :
    UseCase<TransferBankActualAccountConfirmRequest, TransferBankActualAccountConfirmResponse>() {

    public override fun execute(param: TransferBankActualAccountConfirmRequest): Observable<TransferBankActualAccountConfirmResponse> {
        return request(param)
    }

    /**
     * Public, so callers can invoke it directly instead of going through execute; both routes take
     * the same path.
     */
    fun request(param: TransferBankActualAccountConfirmRequest): Observable<TransferBankActualAccountConfirmResponse> {
        return ServiceLocator.createService(TransferBankActualAccountConfirmCall::class.java).request(param)
    }
}
