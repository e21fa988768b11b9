package android.app

import android.annotation.SuppressLint
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import org.joda.time.DateTimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Confirms a G-Wallet or Benefit payment, checks its status after a countdown
 * and shows a "payment received" receipt once the payment is found.
 *
 * Variables are:
 * - paymentType: tells whether payment is involved with gwallet or benefit
 * - completed: true once the payment is confirmed, reset to false when its result is found
 */
class GWalletConfirmPaymentPresenter(
    view: ConfirmPaymentView,
    private val confirmGWalletPaymentService: UpdatePreferencesUseCase =
        ServiceFactory.createUpdatePreferencesUseCase(),
    private val confirmBenefitPaymentService: UpdateSettingsUseCase =
        ServiceFactory.createUpdateSettingsUseCase(),
    private val getGWalletPaymentResultService: BodyFetchUseCase =
        ServiceFactory.createBodyFetchUseCase(),
    private val getBenefitPaymentResultService: PaymentRequestUseCase =
        ServiceFactory.createPaymentRequestUseCase()
) : BaseDialogPresenter<ConfirmPaymentView>(view) {

    /**
     * Must be set through setPaymentType before confirmPayment or checkPaymentStatus, or reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentType: PaymentType

    /**
     * Becomes true only after a confirm call succeeds and the countdown starts, and false only
     * when a status response has foundData.
     */
    var completed: Boolean = false
        private set

    /**
     * Keeps at most one status query in flight; every response and error handler sets it back to
     * false.
     */
    private val requesting = AtomicBoolean(false)

    /**
     * Set when a check that should show failure arrives while another query is running, so the
     * running query's result shows the failed state instead.
     */
    private val pendingFailureNotice = AtomicBoolean(false)

    fun setPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    /**
     * Shows the loading view and confirms the payment with the selected wallet.
     * On success, the status countdown starts.
     */
    fun confirmPayment(paymentInfo: GWalletPaymentInfo, payerName: String) {
        // Loading stays up until the confirm call succeeds, where schedulePaymentCheck hides it.
        view.showLoadingView(R.string.gwallet_payment_loading)
        when (paymentType) {
            PaymentType.G_WALLET -> confirmGWallet(paymentInfo, payerName)
            PaymentType.BENEFIT -> confirmBenefit(paymentInfo, payerName)
            else -> { }
        }
    }

    private fun confirmGWallet(paymentInfo: GWalletPaymentInfo, payerName: String) {
        // The second argument is true here; PaymentRequestPresenter builds the same model with
        // false.
        val request = ConfirmGWalletPaymentRequestModel(
                payerName, true, paymentInfo.transactionRefId)
        confirmGWalletPaymentService.setPreferences(request).subscribeWithCallbacksInline(
                view.eventBus,
                { schedulePaymentCheck(paymentInfo) },
                this::onConfirmTransferError
        )
    }

    private fun confirmBenefit(paymentInfo: GWalletPaymentInfo, payerName: String) {
        val request = ConfirmBenefitPaymentRequestModel(
                payerName, true, paymentInfo.transactionRefId)
        confirmBenefitPaymentService.setSettings(request).subscribeWithCallbacksInline(
                view.eventBus,
                { schedulePaymentCheck(paymentInfo) },
                this::onConfirmTransferError
        )
    }

    private fun schedulePaymentCheck(paymentInfo: GWalletPaymentInfo) {
        view.hideLoading()
        scheduleStatusCheck(paymentInfo)
        completed = true
    }

    private fun onConfirmTransferError(e: ServiceException) {
        showErrorThen(e) { view.toHomeActivity(false, true, false) }
    }

    /**
     * Starts the countdown; when it finishes, queries the payment status.
     */
    private fun scheduleStatusCheck(paymentInfo: GWalletPaymentInfo) {
        val listener = object : CountdownListener {
            // Ticks are ignored; only the end of the countdown starts a query.
            override fun onTick(seconds: Int) {}

            override fun onCountdownFinished() {
                checkPaymentStatus(paymentInfo, true)
            }
        }
        // When the 30-tick countdown ends, the query runs with notifyFailure = true, so a payment
        // still not found then shows the failed state.
        CountdownTimer.startCountdown(30, listener)
    }

    /**
     * Queries the selected wallet for payment status. Ignored while a query is running.
     * With [notifyFailure] = false a still-pending status is silently ignored.
     */
    fun checkPaymentStatus(paymentInfo: GWalletPaymentInfo, notifyFailure: Boolean) {
        // compareAndSet claims the flag atomically, so a manual check and the countdown's check
        // cannot both start a query; the second caller returns, only noting a failure notice.
        if (!requesting.compareAndSet(false, true)) {
            if (notifyFailure) pendingFailureNotice.set(true)
            return
        }
        when (paymentType) {
            PaymentType.BENEFIT -> queryBenefitStatus(paymentInfo, notifyFailure)
            PaymentType.G_WALLET -> queryGWalletStatus(paymentInfo, notifyFailure)
            else -> { }
        }
    }

    private fun queryGWalletStatus(paymentInfo: GWalletPaymentInfo, notifyFailure: Boolean) {
        val request = PullingGWalletPaymentResultRequestModel(paymentInfo.walletRefId)
        getGWalletPaymentResultService.setBody(request).subscribeWithLifecycleCallbacks(
                view.eventBus,
                { onGWalletStatus(it, notifyFailure) },
                this::onGetPaymentStatusError
        )
    }

    private fun queryBenefitStatus(paymentInfo: GWalletPaymentInfo, notifyFailure: Boolean) {
        val request = PullingBenefitPaymentResultRequestModel(paymentInfo.walletRefId)
        getBenefitPaymentResultService.setBody(request).subscribeWithLifecycleCallbacks(
                view.eventBus,
                { onBenefitStatus(it, notifyFailure) },
                this::onGetPaymentStatusError
        )
    }

    private fun onGWalletStatus(
            response: PullingGWalletPaymentResultResponseModel,
            notifyFailure: Boolean
    ) {
        // Cleared before the result is read, so a later check can run whether or not the payment
        // was found.
        requesting.set(false)
        val notify = pendingFailureNotice.getAndSet(false) || notifyFailure
        if (response.isFoundData) {
            completed = false
            // Stops the countdown so its end cannot start another query or show the failed state
            // after the receipt.
            CountdownTimer.disposeTimer()
            view.showReceipt(buildGWalletReceipt(response))
        } else if (notify) {
            // Payment not found - show failed state and stop the countdown
            view.showPaymentFailed()
            CountdownTimer.disposeTimer()
        }
    }

    private fun onBenefitStatus(
            response: PullingBenefitPaymentResultResponseModel,
            notifyFailure: Boolean
    ) {
        requesting.set(false)
        val notify = pendingFailureNotice.getAndSet(false) || notifyFailure
        if (response.foundData) {
            completed = false
            CountdownTimer.disposeTimer()
            view.showReceipt(buildBenefitReceipt(response))
        } else if (notify) {
            // Payment not found - show failed state and stop the countdown
            view.showPaymentFailed()
            CountdownTimer.disposeTimer()
        }
    }

    private fun onGetPaymentStatusError(e: ServiceException) {
        // Disposes the countdown so it cannot start another query after the error dialog is shown.
        CountdownTimer.disposeTimer()
        // reset the state so the status check can run again
        requesting.set(false)
        pendingFailureNotice.set(false)
        view.hideLoadingView()
        // errors with codes 9000-9999 are shown in a service-error dialog;
        // otherwise just show the normal error dialog
        val code = e.errorCode.toIntOrNull()
        if (code in 9000..9999) {
            view.showServiceError(e) { view.toHomeActivity(false, true, false) }
        } else {
            showErrorThen(e) { view.toHomeActivity(false, true, false) }
        }
    }

    /**
     * Build a "payment received" receipt from G-Wallet status response.
     */
    @SuppressLint("SimpleDateFormat")
    private fun buildGWalletReceipt(
            response: PullingGWalletPaymentResultResponseModel
    ): PaymentReceipt {
        val bankIcon = AppSession.getAccountIcon()
        // A missing processTimestamp falls back to 0, and the time is always shown in Asia/Bangkok
        // whatever the device time zone.
        val formattedDate = LocalizedDateTimeUtils.formatTimestamp(
                response.processTimestamp ?: 0, "dd MMM yyyy (HH:mm น.)", DateTimeZone.forID("Asia/Bangkok"))
        // privilegeMerchant alone picks the cashback receipt variant.
        val receiptType = if (response.isPrivilegeMerchant) {
            ReceiptType.G_WALLET_CASHBACK
        } else {
            ReceiptType.G_WALLET_NO_CASHBACK
        }
        val payerName = response.payerName ?: ""
        val deviceLabel = view.getSenderName()
        val payeeName = response.merchantName ?: ""
        val merchantLabel = MerchantLabelFormatter.getMerchantLabel(
                view.context, response.merchantType, response.merchantTypeDesc)
        // The payment reference number goes into the receipt's bankName field.
        val merchantRef = response.paymentRefNum ?: ""
        val amount = response.paymentAmount.toString()
        // uncappedAmount is always zero on these receipts.
        val zeroAmount = AmountFormatter.formatRawDecimal("0")
        return PaymentReceipt(
                toName = payeeName,
                refNo = merchantRef,
                date = formattedDate,
                fromIconRes = bankIcon,
                fromName = payerName,
                fromRef = deviceLabel,
                toIconRes = R.drawable.ic_thungngern_merchant,
                toAccountName = payeeName,
                toRef = merchantLabel,
                amount = amount,
                fee = zeroAmount,
                memo = "",
                receiptType = receiptType
        )
    }

    /**
     * Build a "payment received" receipt from Benefit status response.
     */
    @SuppressLint("SimpleDateFormat")
    private fun buildBenefitReceipt(
            response: PullingBenefitPaymentResultResponseModel
    ): PaymentReceipt {
        val formattedDate = LocalizedDateTimeUtils.formatTimestamp(
                response.processTimestamp ?: 0, "dd MMM yyyy (HH:mm น.)", DateTimeZone.forID("Asia/Bangkok"))
        // Benefit receipts always use this type and a fixed icon instead of the account icon.
        val receiptType = ReceiptType.G_WALLET_BENEFIT
        val payerName = response.payerName ?: ""
        val deviceLabel = view.getSenderName()
        val payeeName = response.merchantName ?: ""
        val merchantLabel = MerchantLabelFormatter.getMerchantLabel(
                view.context, response.merchantType, response.merchantTypeDesc)
        val merchantRef = response.paymentRefNum ?: ""
        val amount = response.paymentAmount.toString()
        val zeroAmount = AmountFormatter.formatRawDecimal("0")
        return PaymentReceipt(
                toName = payeeName,
                refNo = merchantRef,
                date = formattedDate,
                fromIconRes = R.drawable.ic_tourism_travel_card,
                fromName = payerName,
                fromRef = deviceLabel,
                toIconRes = R.drawable.ic_thungngern_merchant,
                toAccountName = payeeName,
                toRef = merchantLabel,
                amount = amount,
                fee = zeroAmount,
                memo = "",
                receiptType = receiptType
        )
    }
}
