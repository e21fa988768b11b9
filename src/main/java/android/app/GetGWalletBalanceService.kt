/*
 * Runs the balance lookup as a UseCase. execute narrows the request, and request hands it to the
 * GetGWalletBalanceAPICall obtained from ServiceLocator and returns that call's Observable.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.balance.GetGWalletBalanceAPICall
import io.reactivex.Observable

open class GetGWalletBalanceService : UseCase<BaseRequest, GetGWalletBalanceResponse>() {
    /**
     * Any BaseRequest other than GetGWalletBalanceRequest fails here with ClassCastException.
     */
    override fun execute(params: BaseRequest): Observable<GetGWalletBalanceResponse> {
        return request(params as GetGWalletBalanceRequest)
    }

    /**
     * Being open, this can be overridden to replace the network call.
     */
    open fun request(param: GetGWalletBalanceRequest): Observable<GetGWalletBalanceResponse> {
        return ServiceLocator.instance.create(GetGWalletBalanceAPICall::class.java).request(param)
    }
}
