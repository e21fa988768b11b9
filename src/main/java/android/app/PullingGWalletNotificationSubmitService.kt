package android.app

import com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.confirm.PullingGWalletNotificationSubmitCall

open class PullingGWalletNotificationSubmitService : Api() {
    /**
     * Casts to ConfirmGWalletPaymentRequest, so any other ApiParams throws ClassCastException. The
     * reply type is ConfirmGWalletPaymentResponse.
     */
    override fun execute(param: ApiParams): eyn<ConfirmGWalletPaymentResponse> {
        return request(param as ConfirmGWalletPaymentRequest)
    }

    open fun request(param: ConfirmGWalletPaymentRequest): eyn<ConfirmGWalletPaymentResponse> {
        return ApiClient.instance.create(PullingGWalletNotificationSubmitCall::class.java).request(param)
    }
}
