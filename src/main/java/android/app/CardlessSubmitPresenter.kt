package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

/**
 * Presenter for Cardless Submit functionality
 *
 * @param service The service to use for submit API calls.
 */
class CardlessSubmitPresenter(view: CardlessSubmitContract.View2,
              service: DepositFetchUseCase? = null
): BaseDialogPresenter<CardlessSubmitContract.View2>(view), CardlessSubmitContract.DialogContract {

    /**
     * Service to use for submit API calls
     */
    private val cardlessSubmitService by lazy { service ?: ServiceFactory.createCardlessSubmitService() }


    /**
     * Validates and submits the amount
     * @param amount: the entered amount
     * @param maxCardless: the maximum amount, or null for the default maximum
     */
    fun validateAndSubmit(amount: String, maxCardless: Float?) {
        // Parsing runs before the emptiness check. Unparseable text becomes 0 and then fails the
        // whole-hundred rule.
        val amountValue = parseAmount(amount)
        when {
            // Only an exact "0" is treated as empty here. "00" or "0.0" go on and are rejected as
            // not a whole hundred.
            amount.isNotEmpty() && amount != "0" -> {
                when {

                    // Checks run in order and stop at the first failure: whole hundreds, then the
                    // string limit check, then the maximum.
                    !isWholeHundred(amountValue) -> {
                        showSimpleResourceDialog(R.string.DIALOG_CARDLESS_AMOUNT_INVALID)
                        view.onSubmitRejected()
                    }
                    AmountChecks.isGreaterThanLimit(amount) -> {
                        showSimpleResourceDialog(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
                        view.onSubmitRejected()
                    }
                    exceedsLimit(amountValue, maxCardless) -> {
                        val formattedAmount = AmountFormatter.formatRawDecimal((maxCardless ?: 20000f).toString())

                        val message = view.formatOverLimitMessage(
                            formattedAmount,
                            R.string.DIALOG_CARDLESS_OVER_MAX
                        )
                        openAlertDialog(message)
                        view.onSubmitRejected()
                    }
                    else -> submitAmount(amountValue)
                }
            }
            else -> {
                showSimpleResourceDialog(R.string.DIALOG_CARDLESS_AMOUNT_EMPTY)
                view.onSubmitRejected()
            }
        }
    }

    /**
     * Any text that still fails to parse after removeComma yields 0 instead of throwing.
     */
    fun parseAmount(amount: String): Float = amount.removeComma().toFloatOrNull() ?: 0f

    /**
     * The comparison is strict, so with the default of 20000, an amount of 20000 passes and 20100
     * fails.
     */
    fun exceedsLimit(amount: Float, maxCardless: Float?): Boolean =
            amount > (maxCardless ?: 20000f)

    fun submitAmount(amount: Float) {
        view.showLoadingView()
        val phone = AppSession.getAccountId()
        val timestamp = AppSession.getCachedUserId()
        // The parsed Float is sent, not the string the user typed.
        val requestModel = CardlessSubmitRequestModel(phone, timestamp, amount)
        cardlessSubmitService
                .setBody(requestModel)
                .subscribeWithLifecycleCallbacks(
                        view.eventBus,
                        ::onCallCardlessSubmitSuccess,
                        ::onCallCardlessSubmitError
                )
    }

    /**
     * Called when cardless submit API returns Success response.
     * @param response: the cardless submit response model.
     */
    private fun onCallCardlessSubmitSuccess(response : CardlessSubmitResponseModel) {
        view.hideLoadingView()

        view.onSubmitSuccess(response)
    }

    /**
     * Called when Cardless API returns Error Event
     * @param e: the Service Exception model
     */
    private fun onCallCardlessSubmitError(e: ServiceException) {
        view.hideLoadingView()
        openErrorDialog(e)
    }

    /**
     * Checks if the amount is whole 100, i.e. ( >0, %100)
     * @param amount: the input amount
     * @return true if amount > 0 AND ( amount % 100 is not greater than 0 )
     */
    fun isWholeHundred(amount: Float): Boolean {
        // This uses a Float remainder: 1500 % 100 = 0 passes, 150.5 % 100 = 50.5 fails, and 0 or
        // negatives fail the first test.
        return amount > 0 && !(amount % 100 > 0)
    }

    companion object
}
