/*
 * Sends a transfer submission in two steps. First, execute narrows the generic BaseRequest to
 * SubmitTransferRequest, throwing ClassCastException for any other type. Then request obtains a
 * SubmitTransferCall service from ServiceLocator on every call and returns its Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.transfer.promptpay.SubmitTransferCall
import io.reactivex.Observable

open class SubmitTransferApi : UseCase<BaseRequest, SubmitTransferResponse>() {

    fun request(param: SubmitTransferRequest): Observable<SubmitTransferResponse> {
        return ServiceLocator.createService(SubmitTransferCall::class.java).request(param)
    }

    override fun execute(param: BaseRequest): Observable<SubmitTransferResponse> {
        return request(param as SubmitTransferRequest)
    }
}
