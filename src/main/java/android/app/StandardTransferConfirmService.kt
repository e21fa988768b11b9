/*
 * Runs the transfer-confirm call as a use case. It narrows the generic BaseRequest to
 * StandardTransferConfirmRequest and sends it through a StandardTransferConfirmCall taken from
 * ServiceLocator. The reply comes back as an RxJava Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.confirm.StandardTransferConfirmCall
import io.reactivex.Observable

open class StandardTransferConfirmService : UseCase<BaseRequest, StandardTransferConfirmResponse>() {

    /**
     * The cast is unchecked: any BaseRequest other than StandardTransferConfirmRequest throws
     * ClassCastException.
     */
    override fun execute(param: BaseRequest): Observable<StandardTransferConfirmResponse> {
        return request(param as StandardTransferConfirmRequest)
    }

    /**
     * This is open, so a subclass can swap the network call while execute keeps its cast.
     */
    open fun request(param: StandardTransferConfirmRequest): Observable<StandardTransferConfirmResponse> {
        // The call interface is looked up from ServiceLocator.instance on every request rather
        // than kept in a field.
        return ServiceLocator.instance.createService(StandardTransferConfirmCall::class.java).request(param)
    }
}
