/*
 * Checks a typed amount, stores it on the profile and sends the profile to the payment-submit
 * service. The outcome is turned into view calls. The view shows loading before the request, and
 * both the success path and the failure path hide it before reporting.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class SubmitPresenter(
    view: SubmitContract.View,
    private val submitService: ConfigQueryUseCase = ServiceFactory.getPaymentSubmitService(),
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseDialogPresenter<SubmitContract.View>(view), SubmitContract.Presenter {

    override fun submitAmount(amount: String, profile: BalanceInfo) {
        // Checks run in order, and only the first one that fails shows its message. In that case
        // the profile is left unchanged and nothing is sent.
        when {
            amount.isEmpty() -> view.showMessage(R.string.DIALOG_DESC_AMOUNT_EMPTY)
            AmountChecks.isZero(amount) -> view.showMessage(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)
            AmountChecks.isGreaterThanLimit(amount) -> view.showMessage(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
            else -> {
                // The amount is written into the profile before submit, so the request built from
                // that profile carries it.
                profile.amount = amount
                submit(profile)
            }
        }
    }

    override fun submit(profile: BalanceInfo) {
        view.showLoadingView()
        // Callbacks are registered against the view's eventBus. The same profile object is handed
        // back to onSubmit with the response.
        submitService
            .setBody(PaymentSubmitRequestModel(profile, AppSession.getPracharatCardNumber()))
            .subscribeWithLifecycleCallbacks(view.eventBus,
                onNext = { onSubmitSuccess(it, profile) },
                onError = ::submitFailed
            )
    }

    private fun onSubmitSuccess(result: SubmitResponse, model: BalanceInfo) {
        view.hideLoadingView()
        view.onSubmit(model, result)
    }

    private fun submitFailed(error: ServiceException) {
        view.hideLoadingView()
        // showSubmitError is given to showErrorThen as its block, so the shared error handling
        // runs around the screen's own error display.
        showErrorThen(error, block = {
            view.showSubmitError(error)
        })
    }
}
