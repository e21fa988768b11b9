/*
 * Sends an any-ID transfer inquiry and reports the result to a TransferSubmitView. submitTransfer
 * saves the flags and target into fields, checks the identifiers, fills the request builder and
 * then calls callSubmitTransfer to subscribe. On success, the response is wrapped together with
 * the flags saved by the most recent submitTransfer call.
 */
package android.app

import com.valdenia.customer.qr.R
import timber.log.Timber

class TransferSubmitPresenter(
    view: TransferSubmitView,
    private val submitTransferService: TransferToAnyIdInquiryUseCase = ServiceFactory.createTransferToAnyIdInquiryUseCase(),
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseDialogPresenter<TransferSubmitView>(view) {

    private var saveFavorite: Boolean = false
    private var notifyByEmail: Boolean = false
    private var toAnyId: String = ""
    private var toAnyIdType: String = ""
    private var amount: String = ""

    // API call submitTransferService
    // Response callback callSubmitTransfer
    fun submitTransfer(
        transferType: String,
        toAnyId: String,
        toAnyIdType: String,
        fromAcctId: String,
        amount: String,
        saveFavorite: Boolean,
        email: String,
        notifyByEmail: Boolean
    ) {
        // These are saved before the check, so they change even when no request is sent.
        this.amount = amount
        this.toAnyId = toAnyId
        this.toAnyIdType = toAnyIdType
        this.saveFavorite = saveFavorite
        this.notifyByEmail = notifyByEmail

        // If the target any-ID, its type or the source account is empty, the method returns with
        // no loading, no request and no view callback.
        if (!toAnyId.isEmpty() && !toAnyIdType.isEmpty() && !fromAcctId.isEmpty()) {
            view.showLoadingView(R.string.loading)

            submitTransferService
                .setTransferType(transferType)
                .setAnyId(toAnyId)
                .setAnyIdType(toAnyIdType)
                .setFromAcctId(fromAcctId)
                .setAmount(amount.replace(",", ""))
                .setToAcctId("")
                .setToBankCd("")
                .setUrgent(saveFavorite)
                .setEmail(email)
                .setScheduled(notifyByEmail)
                .setCard(AppSession.getPracharatCardNumber())
                .setWalletId(AccountIdFormatter.getPreferenceOrDefault(prefs))

            callSubmitTransfer()
        }
    }

    private fun callSubmitTransfer() {

        submitTransferService.subscribeWithLifecycleCallbacks(
            view.eventBus,
            {
                // keyInFlag and isEdonation are copied from the saved fields, not from the
                // response.
                val transferResult = TransferConfirmModel(it!!)
                transferResult.keyInFlag = saveFavorite
                transferResult.isEdonation = notifyByEmail
                view.hideLoadingView()
                view.showTransferSuccess(transferResult)
            },
            {
                // The error is logged before loading is hidden and the shared error handling runs.
                Timber.e(it, "TRANSFER SUBMIT: Error submitTransfer Service from API")
                view.hideLoadingView()
                showErrorThen(it) { view.showSubmitError() }
            }
        )
    }
}
