/*
 * Turns a product, an existing balance profile or a scanned barcode/QR model into a ConfigBody
 * carrying the session's account id, sends it through the profile service and hands the returned
 * profile to the view. requestProfile shows the loading view before subscribing, and both outcomes
 * hide it again. Each confirm method also supplies a fallback amount for a reply without one.
 */
package android.app

import android.app.PaymentProfileContract.PaymentProfileView
import com.valdenia.customer.qr.service.ServiceException

class PaymentProfilePresenter(view: PaymentProfileView) : BaseDialogPresenter<PaymentProfileView>(view), PaymentProfileContract.Presenter {

    /**
     * The service is created on first use of profileService, not when the presenter is built.
     */
    private val profileServiceLazy: Lazy<ConfigUpdateUseCase> = lazy {
        ServiceFactory.createProfileService()
    }

    private val profileService: ConfigUpdateUseCase
        get() {
            return profileServiceLazy.value
        }

    override fun confirmProduct(product: ProductInfo) {
        requestProfile(ConfigBody().apply {
            billerId = product.code
            fromAcctId = AppSession.getAccountId()
            // A product sends payment type "ICON" and a fallback amount of "0".
            paymentType = "ICON"
        }, "0")
    }

    override fun confirmProfile(profile: BalanceInfo) {
        val configBody = ConfigBody(
                profile.billerId,
                profile.ref1,
                profile.ref2,
                profile.ref3,
                profile.ref4,
                AppSession.getAccountId(),
                profile.paymentType,
                profile.amount)
        // A null profile amount falls back to "0".
        requestProfile(configBody, profile.amount ?: "0")
    }

    override fun confirmBarcodeQr(barcodeQrModel: BarcodeQrModel) {
        val configBody = ConfigBody(
                barcodeQrModel.billerId,
                barcodeQrModel.ref1,
                barcodeQrModel.ref2,
                barcodeQrModel.ref3,
                barcodeQrModel.ref4,
                AppSession.getAccountId(),
                barcodeQrModel.paymentType,
                barcodeQrModel.amount)
        requestProfile(configBody, barcodeQrModel.amount)
    }

    private fun requestProfile(configBody: ConfigBody, defaultAmount: String) {
        view.showLoadingView()

        profileService.setBody(configBody).subscribeWithLifecycleCallbacks(view.eventBus, {
            handleProfileResult(it, defaultAmount)
        }, {
            onGetProfileFailed(it)
        })
    }

    private fun handleProfileResult(profile: BalanceInfo, defaultAmount: String) {
        view.hideLoadingView()

        // Example: a returned amount of "" or " " with fallback "150" becomes "150"; a non-blank
        // amount is kept.
        val amount = if (profile.amount.isNullOrBlank()) defaultAmount else profile.amount as String
        profile.amount = amount
        view.showProfile(profile)
    }

    private fun onGetProfileFailed(error: ServiceException) {
        view.hideLoadingView()
        showErrorThen(error, {
            view.onError(error)
        })
    }
}
