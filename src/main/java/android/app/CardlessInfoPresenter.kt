/*
 * Checks the session balance, then fetches cardless info for the current account.
 * checkAmountAndProceed shows a fixed dialog when the balance is below 100. Otherwise it calls
 * requestCardlessInfo, which shows loading and sends the account id and cached user id. Loading is
 * hidden in both callbacks. Success passes the response to showCardlessInfo, and failure opens the
 * generic error dialog.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class CardlessInfoPresenter(
    view: CardlessInfoContract.View,
    cardlessInfoService: WelfareFetchUseCase? = null
) : BaseDialogPresenter<CardlessInfoContract.View>(view), CardlessInfoContract.Presenter {

    /**
     * The injected service wins; the factory is used on first access only when none was passed.
     */
    private val cardlessInfoService: WelfareFetchUseCase by lazy {
        cardlessInfoService ?: ServiceFactory.createCardlessInfoService()
    }

    fun checkAmountAndProceed() {
        if (isAmountBelowMinimum()) {
            showSimpleResourceDialog(R.string.DIALOG_CARDLESS_AMOUNT_LESS_THAN_100)
        } else {
            requestCardlessInfo()
        }
    }

    fun isAmountBelowMinimum(): Boolean {
        // An unparseable balance falls back to 0.0 and so counts as below the minimum. For
        // example, "99.5" gives true and "100" gives false.
        return (AppSession.getBalance().toDoubleOrNull() ?: 0.0) < 100
    }

    fun requestCardlessInfo() {
        view.showLoadingView()
        val request = CardlessInfoRequestModel(
            accountNo = AppSession.getAccountId(),
            mobileNo = AppSession.getCachedUserId()
        )
        cardlessInfoService.setBody(request).subscribeWithLifecycleCallbacks(
            provider = view.eventBus,
            onNext = this::onCallCardlessInfoSuccess,
            onError = this::onCallCardlessInfoError
        )
    }

    private fun onCallCardlessInfoSuccess(response: CardlessInfoResponseModel) {
        view.hideLoadingView()
        view.showCardlessInfo(response)
    }

    private fun onCallCardlessInfoError(exception: ServiceException) {
        view.hideLoadingView()
        openErrorDialog(exception)
    }
}
