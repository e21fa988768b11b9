/*
 * Validates an exchange amount and, if every check passes, requests a quote; separately, it
 * enables or disables submission from a status code. submitAmount checks in a fixed order and
 * stops at the first failure, opening its dialog, which in most cases clears the amount. Only when
 * all checks pass does it build the transfer request, which the service runs with the loading view
 * shown on subscribe and hidden on terminate. The service comes from the constructor when one is
 * supplied, otherwise from ServiceFactory.
 */
package android.app

import com.valdenia.customer.qr.R

class ExchangePresenter(
    view: ExchangeView,
    exchangeService: ExchangeService? = null
) : BaseDialogPresenter<ExchangeView>(view) {
    /**
     * Written only through updateStatus, which refreshes the submit button each time.
     */
    var status = ""
        private set

    /**
     * A non-null constructor argument is used as is; otherwise the factory builds one around a new
     * submit service.
     */
    private val exchangeService: ExchangeService =
        exchangeService ?: ServiceFactory.createStandardTransferSubmitTask(
            StandardTransferSubmitService()
        )

    fun updateStatus(status: String) {
        this.status = status
        if (isActionEnabled()) view.enableSubmit()
        else view.disableSubmit()
    }

    /**
     * Submission is disabled for "00", "15", "16" and "13" and enabled for any other value,
     * including the empty initial status.
     */
    private fun isActionEnabled(): Boolean {
        return !isStatusTerminal && status != "13"
    }

    private val isStatusTerminal: Boolean
        get() = ((status == "00"
                || status == "15"
                || status == "16"))

    fun submitAmount(
        exchangeViewModel: ExchangeViewModel,
        amount: String,
        mccAmount: String
    ) {
        // Emptiness is checked first because the later checks parse the amount and would throw on
        // an empty string.
        if (amount.isEmpty()) {
            openErrorDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_DESC_AMOUNT_EMPTY)
        } else if (AmountChecks.isZero(amount)) {
            openErrorDialog(message = R.string.DIALOG_DESC_AMOUNT_IS_ZERO) {
                view.clearAmount()
            }
        } else if (isAboveBalance(amount, exchangeViewModel.fromBalance)) {
            // Over-balance wording depends on the source currency: THB gets the balance message,
            // every other currency the wallet message.
            if (exchangeViewModel.fromCurrencyCode == "THB") {
                openErrorDialog(
                    R.string.DIALOG_DEFAULT_TITLE,
                    R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE
                ) { view.clearAmount() }
            } else {
                openErrorDialog(
                    R.string.DIALOG_DEFAULT_TITLE,
                    R.string.DIALOG_DESC_AMOUNT_IS_OVER_WALLET
                ) { view.clearAmount() }
            }
        } else if (("THB" == exchangeViewModel.fromCurrencyCode
                    && isBelowMinimum(amount))) {
            // Reached only within balance; with THB as source, an amount of "0.5" is below the
            // minimum of 1 and rejected.
            openErrorDialog(
                message =
                R.string.DIALOG_DESC_AMOUNT_BUYING_LOWER_THAN_MINIMUM
            ) { view.clearAmount() }
        } else if (("THB" == exchangeViewModel.toCurrencyCode
                    && isBelowMinimum(mccAmount))) {
            // When THB is the target, the converted mccAmount is checked against the minimum
            // instead of the entered amount.
            openErrorDialog(
                message =
                R.string.DIALOG_DESC_AMOUNT_SELLING_LOWER_THAN_MINIMUM
            ) {
                view.clearAmount()
            }
        } else {
            // Both the entered amount and the converted amount go into the request built by the
            // view model.
            requestQuote(exchangeViewModel.buildTransfer(amount, mccAmount))
        }
    }

    /**
     * Floating-point comparison. An empty balance counts as zero; otherwise either string failing
     * to parse throws NumberFormatException.
     */
    private fun isAboveBalance(
        amount: String,
        balance: String
    ): Boolean {
        // With balance "100.50", an amount of "100.51" is above balance while "100.50" is not, as
        // the comparison is strict.
        return amount.toDouble() > (if (balance.isEmpty()) 0.0 else balance.toDouble())
    }

    private fun isBelowMinimum(amount: String): Boolean {
        // The comparison is strict, so exactly "1" passes and "0.99" fails.
        return amount.toDouble() < "1".toDouble()
    }

    /**
     * On success the raw result is wrapped in StandardTransferSubmitModel before it reaches the
     * view.
     */
    private fun requestQuote(request: StandardTransferSubmitRequestModel) {
        exchangeService.setRequest(request)
            .withOnSubscribe { view.showLoadingView() }
            .withOnTerminate { view.hideLoadingView() }
            .subscribeWithLifecycleCallbacks(
                view.eventBus
                ,
                { view.showQuote(StandardTransferSubmitModel(it)) }
                , { view.showQuoteError(it!!) })
    }
}
