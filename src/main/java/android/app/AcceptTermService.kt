/*
 * Use case that sends an accept-terms request through the AcceptTermsCall API from ServiceLocator
 * and returns the reply as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.term.accept.AcceptTermsCall
import io.reactivex.Observable

open class AcceptTermService : UseCase<BaseRequest, AcceptTermResponse>() {
    override fun execute(param: BaseRequest): Observable<AcceptTermResponse> {
        // The cast throws ClassCastException for any other BaseRequest subtype.
        return request(param as AcceptTermRequest)
    }

    open fun request(param: AcceptTermRequest): Observable<AcceptTermResponse> {
        return ServiceLocator.create(AcceptTermsCall::class.java).request(param)
    }
}
