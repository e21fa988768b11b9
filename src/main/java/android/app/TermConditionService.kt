/*
 * Use case that casts a BaseRequest to TermConditionRequest and fetches the terms through
 * TermConditionCall from ServiceLocator, returning an Observable of the reply.
 */
package android.app

import com.valdenia.customer.qr.data.api.term.get.TermConditionCall
import io.reactivex.Observable

open class TermConditionService : UseCase<BaseRequest, TermConditionResponse>() {
    override fun execute(param: BaseRequest): Observable<TermConditionResponse> {
        return request(param as TermConditionRequest)
    }

    open fun request(param: TermConditionRequest): Observable<TermConditionResponse> {
        return ServiceLocator.create(TermConditionCall::class.java).request(param)
    }
}
