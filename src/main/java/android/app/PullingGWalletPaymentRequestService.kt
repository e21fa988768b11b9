/*
 * Wraps the submit call for a PullingGWallet notification request as a use case. execute passes
 * the request parameter to request, which sends it through the API call and returns the result
 * stream.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.request.PullingGWalletNotificationSubmitAPICall
import io.reactivex.Observable

open class PullingGWalletPaymentRequestService : UseCase<PullingGWalletNotificationSubmitRequest2, PullingGWalletNotificationSubmitResponse>() {

    override fun execute(param: PullingGWalletNotificationSubmitRequest2): Observable<PullingGWalletNotificationSubmitResponse> =
        request(param)

    /**
     * Open so a subclass can replace the call; execute forwards every request here unchanged.
     */
    open fun request(param: PullingGWalletNotificationSubmitRequest2): Observable<PullingGWalletNotificationSubmitResponse> {
        // The API service is looked up on each call instead of being kept in a field. The
        // Observable is returned with no schedulers or operators added here.
        return ServiceLocator.createService(PullingGWalletNotificationSubmitAPICall::class.java).request(param)
    }
}
