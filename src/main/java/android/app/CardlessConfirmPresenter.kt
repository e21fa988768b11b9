/*
 * Submits a confirmation request for a chosen amount and turns the reply into a receipt for the
 * view. confirm shows the loading view, sets processing, and sends the session account id, cached
 * user id and amount through the service. The success or error callback then runs. Both clear
 * processing and hide loading. Success fills a PaymentReceipt from the response plus the source
 * data from buildTransferSource and hands it to view.onUpdate. Error opens an error dialog whose
 * block returns the user home.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class CardlessConfirmPresenter(
    view: VersionCallbacks.WelfareCallback,
    cardlessConfirmService: ResponseFetchUseCase? = null
) : BaseDialogPresenter<VersionCallbacks.WelfareCallback>(view), VersionCallbacks.DialogCallback {

    /**
     * The injected service is used when given; otherwise the factory builds one on first access,
     * so nothing is created before confirm runs.
     */
    private val cardlessConfirmService: ResponseFetchUseCase by lazy {
        cardlessConfirmService ?: ServiceFactory.createCardlessConfirmService()
    }

    /**
     * Set true just before the request and reset in both callbacks, so it reads true only while a
     * confirmation is outstanding.
     */
    override var processing = false

    override fun confirm(amount: Float?) {
        view.showLoadingView()
        processing = true

        val request = CardlessConfirmRequestModel(
            accountNo = AppSession.getAccountId(),
            mobileNo = AppSession.getCachedUserId(),
            amount = amount
        )
        // Results arrive through the view's event bus as the lifecycle provider, then go to
        // onConfirmSuccess or onConfirmError.
        cardlessConfirmService.setBody(request).subscribeWithLifecycleCallbacks(
            provider = view.eventBus,
            onNext = this::onConfirmSuccess,
            onError = this::onConfirmError
        )
    }

    private fun onConfirmSuccess(response: CardlessConfirmResponseModel) {
        processing = false
        view.hideLoadingView()
        populateReceipt(response)
    }

    private fun onConfirmError(exception: ServiceException) {
        processing = false
        view.hideLoadingView()
        // The block runs from the error dialog and sends the user to the home activity, passing
        // true.
        openErrorDialogWithBlock(exception) {
            view.toHomeActivity(true)
        }
    }

    private fun populateReceipt(response: CardlessConfirmResponseModel) {
        // Built from current session state, not from the response, so the source label and account
        // number follow the logged-in account.
        val depositFrom = buildTransferSource()

        val paymentReceipt = PaymentReceipt().apply {
            // Missing reference, passcode and information fields become empty strings, so the
            // receipt holds no null text.
            refNo = response.transactionRef ?: ""
            passcode = response.passcode ?: ""
            accountName = AppSession.getAccountName()
            fromType = depositFrom.fromType
            accountNo = depositFrom.accountNo
            amount = AmountFormatter.formatRawDecimal(response.amount.toString())
            mobileNo = depositFrom.mobileNo
            // Server timestamp reformatted for display
            date = ThaiDateConfig.dateUtil.formatServerDateTime(
                "yyyy-MM-dd HH:mm:ss.SSS",
                response.expireDateTime ?: "",
                "dd MMM yyyy HH:mm น."
            )
            information1 = response.information1 ?: ""
            information2 = response.information2 ?: ""
        }
        view.onUpdate(paymentReceipt)
    }

    /**
     * Starts from the net-bank label and the raw session account id. The matcher action for the
     * session account type then overwrites both. A welfare account shows its card number instead
     * of the account id. If no action runs, the defaults remain and the account id stays
     * unformatted.
     */
    override fun buildTransferSource(): FromData {
        val cardNumber = AppSession.getPracharatCardNumber()
        val mobileNo = AppSession.getCachedUserId()

        var fromType: Int = R.string.txt_netbank_acct
        var accountNo: String = AppSession.getAccountId()
        val accountType = AppSession.getAccountType()

        // Label and account number depend on the type of the default account
        val accountMatcher = HomeTypeSwitch()
        accountMatcher.setAcAction {
            fromType = R.string.txt_netbank_acct
            accountNo = AccountIdFormatter.formatAccountId(accountNo)
        }
        accountMatcher.setWfAction {
            fromType = R.string.txt_welfare_card
            accountNo = AccountIdFormatter.formatAccountId(cardNumber)
        }
        accountMatcher.setTcAction {
            fromType = R.string.txt_tourism
            accountNo = AccountIdFormatter.formatAccountId(accountNo)
        }
        // Only the action registered for the matching account type is expected to run, so the
        // order of the set calls above does not matter.
        accountMatcher.onHomeSelected(accountType)

        // The cached user id is shown in phone-number AnyId formatting.
        val mobileNoDisplay = AnyIdValue(AnyIdType.PHONE_NUMBER, mobileNo).formattedId
        return FromData(fromType, accountNo, mobileNoDisplay)
    }
}
