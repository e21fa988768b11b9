/*
 * Submits a payment confirmation as a UseCase. It passes the ConfirmGWalletPaymentRequest to the
 * PullingGWalletNotificationSubmitCall from ServiceLocator and returns its Observable of
 * ConfirmGWalletPaymentResponse.
 */
package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.confirm.PullingGWalletNotificationSubmitCall
import io.reactivex.Observable

open class PullingGWalletNotificationSubmitService : UseCase<BaseRequest, ConfirmGWalletPaymentResponse>() {
    /**
     * Casts to ConfirmGWalletPaymentRequest, so any other BaseRequest throws ClassCastException. The
     * reply type is ConfirmGWalletPaymentResponse.
     */
    override fun execute(param: BaseRequest): Observable<ConfirmGWalletPaymentResponse> {
        return request(param as ConfirmGWalletPaymentRequest)
    }

    /**
     * Being open, this can be overridden to supply another call. The API object is fetched from
     * ServiceLocator on every invocation.
     */
    open fun request(param: ConfirmGWalletPaymentRequest): Observable<ConfirmGWalletPaymentResponse> {
        return ServiceLocator.instance.create(PullingGWalletNotificationSubmitCall::class.java).request(param)
    }
}
