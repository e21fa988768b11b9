/*
 * Use case for the wallet-id lookup. execute forwards to request, which gets a
 * GetGWalletIdForGenQRAPICall client from ServiceLocator and returns its Observable response.
 * Because request is open, tests or subclasses can override it.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.id.GetGWalletIdForGenQRAPICall
import io.reactivex.Observable

open class GetGWalletIdService : UseCase<GetGWalletIdForGenQRRequest, GetGWalletIdForGenQRResponse>() {

    override fun execute(param: GetGWalletIdForGenQRRequest): Observable<GetGWalletIdForGenQRResponse> =
        request(param)

    open fun request(param: GetGWalletIdForGenQRRequest): Observable<GetGWalletIdForGenQRResponse> {
        return ServiceLocator.createService(GetGWalletIdForGenQRAPICall::class.java).request(param)
    }
}
