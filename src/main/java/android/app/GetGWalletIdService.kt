package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.id.GetGWalletIdForGenQRAPICall

open class GetGWalletIdService : Api<GetGWalletIdForGenQRRequest>() {

    override fun execute(param: GetGWalletIdForGenQRRequest): eyn<GetGWalletIdForGenQRResponse> =
        request(param)

    /**
     * Open so a subclass can replace the call; execute forwards every request here.
     */
    open fun request(param: GetGWalletIdForGenQRRequest): eyn<GetGWalletIdForGenQRResponse> {
        return ServiceLocator.createService(GetGWalletIdForGenQRAPICall::class.java).request(param)
    }
}
