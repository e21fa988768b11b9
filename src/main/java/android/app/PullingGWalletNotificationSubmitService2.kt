package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.request.PullingGWalletNotificationSubmitAPICall

open class PullingGWalletNotificationSubmitService2 : Api<PullingGWalletNotificationSubmitRequest2>() {

    override fun execute(param: PullingGWalletNotificationSubmitRequest2): eyn<PullingGWalletNotificationSubmitResponse> =
        request(param)

    /**
     * Open so a subclass can replace the call; execute forwards every request here unchanged.
     */
    open fun request(param: PullingGWalletNotificationSubmitRequest2): eyn<PullingGWalletNotificationSubmitResponse> {
        return ServiceLocator.createService(PullingGWalletNotificationSubmitAPICall::class.java).request(param)
    }
}
