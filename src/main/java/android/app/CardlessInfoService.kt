/*
 * Use case that sends a CardlessInfoRequest through the CardlessInfoCall from ServiceLocator and
 * emits the reply as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.cardless.info.CardlessInfoCall
import io.reactivex.Observable

open class CardlessInfoService : UseCase<BaseRequest, CardlessInfoResponse>() {
    override fun execute(baseRequest: BaseRequest): Observable<CardlessInfoResponse> {
        // Any other BaseRequest subtype throws ClassCastException here.
        return request(baseRequest as CardlessInfoRequest)
    }

    open fun request(param: CardlessInfoRequest): Observable<CardlessInfoResponse> {
        return ServiceLocator.create(CardlessInfoCall::class.java).request(param)
    }
}
