package android.app

import com.valdenia.customer.qr.R

class TransferSubmitPresenter(
    view: TransferSubmitView,
    private val submitTransferService: SubmitTransferService = ServiceFactory.getSubmitTransferService(),
    private val prefs: PrefsStore = AppConfig.sessionOrCreate
) : BasePresenter2<TransferSubmitView>(view) {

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
        // These are stored even when the guard below skips the call. The success callback reads
        // the flags from these fields.
        this.amount = amount
        this.toAnyId = toAnyId
        this.toAnyIdType = toAnyIdType
        this.saveFavorite = saveFavorite
        this.notifyByEmail = notifyByEmail

        // If any id is empty, nothing is sent and no loading or error is shown.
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
                .setCard(AppConfig.pracharatCardNumber)
                .setWalletId(MaskFormatter.getPreferenceOrDefault(prefs))

            callSubmitTransfer()
        }
    }

    private fun callSubmitTransfer() {

        submitTransferService.subscribeWithFragmentCallbacks(
            view.stateSubject,
            {
                val transferResult = TransferResult2(it)
                // The flags come from the most recent submitTransfer call, not necessarily the one
                // that produced this response.
                transferResult.setKeyInFlag(saveFavorite)
                transferResult.setIsEdonation(notifyByEmail)
                view.hideLoadingView()
                view.showTransferSuccess(transferResult)
            },
            {
                // Loading is hidden before the error is shown.
                logError(it, "TRANSFER SUBMIT: Error submitTransfer Service from API")
                view.hideLoadingView()
                showErrorThen(it) { view.showSubmitError() }
            }
        )
    }
}
