package android.app

import com.valdenia.customer.qr.service.ServiceException

/**
 * Presenter that sends the payment request to the selected wallet
 * (G-Wallet or Benefit) and dismisses the dialog when the request finishes.
 */
class PaymentRequestPresenter(
    view: PaymentRequestView,
    private val confirmGWalletPaymentService: UpdatePreferencesUseCase =
        ServiceFactory.createUpdatePreferencesUseCase(),
    private val confirmBenefitPaymentService: UpdateSettingsUseCase =
        ServiceFactory.createUpdateSettingsUseCase()
) : BaseDialogPresenter<PaymentRequestView>(view) {

    /**
     * Must be set through setPaymentType before startPayment, or reading it throws.
     */
    private lateinit var paymentType: PaymentType

    /**
     * Set on start and cleared by both the success and error handlers, so only one request runs at
     * a time.
     */
    private var inProgress = false

    fun setPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    /**
     * Sends the payment request to the selected wallet; ignored while a request is
     * in progress. The dialog is dismissed when the request finishes, and on a
     * service error the error is shown.
     */
    fun startPayment(paymentInfo: GWalletPaymentInfo, payerName: String) {
        // A second call while a request is running is dropped, not queued.
        if (inProgress) return
        inProgress = true
        when (paymentType) {
            PaymentType.G_WALLET -> requestGWallet(paymentInfo, payerName)
            PaymentType.BENEFIT -> requestBenefit(paymentInfo, payerName)
            else -> { }
        }
    }

    private fun requestGWallet(paymentInfo: GWalletPaymentInfo, payerName: String) {
        // The second argument is false here, while ConfirmPaymentPresenter sends true.
        val request = ConfirmGWalletPaymentRequestModel(
                payerName, false, paymentInfo.transactionRefId)
        confirmGWalletPaymentService.setPreferences(request).subscribeWithLifecycleCallbacks(
                view.eventBus,
                { resetState() },
                { handleRequestError(it) }
        )
    }

    private fun requestBenefit(paymentInfo: GWalletPaymentInfo, payerName: String) {
        val request = ConfirmBenefitPaymentRequestModel(
                payerName, false, paymentInfo.transactionRefId)
        confirmBenefitPaymentService.setSettings(request).subscribeWithLifecycleCallbacks(
                view.eventBus,
                { resetState() },
                { handleRequestError(it) }
        )
    }

    private fun resetState() {
        view.hideLoadingView()
        view.dismissDialog()
        inProgress = false
    }

    /**
     * Same teardown as resetState; the error dialog opens only after this dialog is dismissed.
     */
    private fun handleRequestError(e: ServiceException) {
        view.hideLoadingView()
        view.dismissDialog()
        inProgress = false
        openErrorDialog(e)
    }
}
