package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.qr.GenGWalletQRAPICall

open class GenGWalletQRService : Api<GenGWalletQRRequest2>() {

    override fun execute(param: GenGWalletQRRequest2): eyn<GenGWalletQRResponse> =
        request(param)

    /**
     * Open for overriding; execute routes every call through this method.
     */
    open fun request(param: GenGWalletQRRequest2): eyn<GenGWalletQRResponse> {
        return ServiceLocator.createService(GenGWalletQRAPICall::class.java).request(param)
    }
}
