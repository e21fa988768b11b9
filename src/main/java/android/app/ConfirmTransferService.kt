/*
 * Runs the transfer confirmation call. execute narrows the generic request, and request sends it
 * through a ConfirmTransferCall created by ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.transfer.promptpay.ConfirmTransferCall
import io.reactivex.Observable

open class ConfirmTransferService : UseCase<BaseRequest, ConfirmTransferResponse>() {
    override fun execute(param: BaseRequest): Observable<ConfirmTransferResponse> {
        // The cast throws ClassCastException for any other BaseRequest subtype.
        return request(param as ConfirmTransferRequest)
    }

    open fun request(param: ConfirmTransferRequest): Observable<ConfirmTransferResponse> {
        return ServiceLocator.createService(ConfirmTransferCall::class.java).request(param)
    }
}
