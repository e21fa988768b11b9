/*
 * Sends a benefit transaction history request through a service that ServiceLocator creates, and
 * returns the response as an Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.history.GetBenefitTransactionHistoryAPICall
import io.reactivex.Observable

open class GetBenefitTransactionHistoryService : UseCase<BaseRequest, GetBenfitTransactionHistoryResponse>() {
    /**
     * Open so that a subclass can replace the network call; execute casts its argument and
     * delegates here.
     */
    open fun request(param: GetBenefitTransactionRequest): Observable<GetBenfitTransactionHistoryResponse> {
        return ServiceLocator.instance.createService(GetBenefitTransactionHistoryAPICall::class.java).request(param)
    }

    /**
     * This cast is unchecked, so any other BaseRequest type throws ClassCastException.
     */
    override fun execute(params: BaseRequest): Observable<GetBenfitTransactionHistoryResponse> {
        return request(params as GetBenefitTransactionRequest)
    }
}
