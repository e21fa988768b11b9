/*
 * Submits a standard transfer by creating the StandardTransferSubmitCall interface from
 * ServiceLocator on each request call and returning its Observable. execute narrows BaseRequest
 * with a cast, so any other request type throws ClassCastException.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.submit.StandardTransferSubmitCall
import io.reactivex.Observable

open class StandardTransferSubmitService : UseCase<BaseRequest, StandardTransferSubmitResponse>() {

    open fun request(
        param: StandardTransferSubmitRequest
    ): Observable<StandardTransferSubmitResponse> =
        ServiceLocator
            .create(StandardTransferSubmitCall::class.java)
            .request(param)

    override fun execute(param: BaseRequest): Observable<StandardTransferSubmitResponse> {
        return request(param as StandardTransferSubmitRequest)
    }

}
