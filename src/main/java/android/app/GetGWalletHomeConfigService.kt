/*
 * Runs the home config call as a UseCase: execute narrows the generic request and hands it to
 * request, which goes through an API interface obtained from ServiceLocator.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.home.GetGWalletHomeConfigAPICall
import io.reactivex.Observable

open class GetGWalletHomeConfigService: UseCase<BaseRequest, GetGWalletHomeConfigResponse>() {
    override fun execute(params: BaseRequest): Observable<GetGWalletHomeConfigResponse> {
        // The cast throws ClassCastException for any other BaseRequest subclass passed in.
        return request(params as GetGWalletHomeConfigRequest)
    }

    /**
     * Open so a subclass can override it and skip ServiceLocator; the Observable returned is
     * whatever the API interface's request gives.
     */
    open fun request(param: GetGWalletHomeConfigRequest): Observable<GetGWalletHomeConfigResponse> {
        return ServiceLocator.instance.createService(GetGWalletHomeConfigAPICall::class.java).request(param)
    }
}
