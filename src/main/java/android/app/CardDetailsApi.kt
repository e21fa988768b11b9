/*
 * Runs the card-detail request by creating a CardDetailCall service through ServiceLocator and
 * returning its response observable unchanged.
 */
package android.app

import com.valdenia.customer.qr.data.api.welfare.detail.CardDetailCall
import io.reactivex.Observable

open class CardDetailsApi : UseCase<CardDetailsBody, GetCardDetailResponse>() {

    override fun execute(param: CardDetailsBody): Observable<GetCardDetailResponse> {
        return ServiceLocator.create(CardDetailCall::class.java).request(param)
    }
}
