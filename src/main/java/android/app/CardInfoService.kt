/*
 * Runs the card info call as a UseCase: execute narrows the generic request, and request hands it
 * to a CardInfoCall built by ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.welfare.info.CardInfoCall
import io.reactivex.Observable

open class CardInfoService : UseCase<BaseRequest, GetCardInfoResponse>() {


    open fun request(
        param: GetCardInfoRequest
    ): Observable<GetCardInfoResponse> {
        return ServiceLocator.createService(CardInfoCall::class.java)
            .request(param)
    }

    override fun execute(baseRequest: BaseRequest): Observable<GetCardInfoResponse> {
        // A BaseRequest that is not a GetCardInfoRequest throws ClassCastException here.
        return request(baseRequest as GetCardInfoRequest)
    }
}
