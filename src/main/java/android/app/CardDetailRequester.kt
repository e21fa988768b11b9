/*
 * Runs the card detail lookup as a UseCase: execute narrows the generic request to
 * MccCardDetailRequest, and request hands it to the MccCardDetailCall that ServiceLocator returns
 * and passes back that call's Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.travel.card.detail.MccCardDetailCall
import io.reactivex.Observable

class CardDetailRequester : UseCase<BaseRequest, MccCardDetailResponse>() {
    override fun execute(params: BaseRequest): Observable<MccCardDetailResponse> = request(params as MccCardDetailRequest)

    fun request(param: MccCardDetailRequest): Observable<MccCardDetailResponse> = ServiceLocator.get(MccCardDetailCall::class.java).request(param)
}
