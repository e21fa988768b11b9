/*
 * Sends a citizen ID to the lookup use case and routes the reply to the view. A reply that already
 * accepted consent shows as verified, and any other reply shows the terms result with the ID.
 * Errors hide the loading view and then open a dialog.
 */
package android.app

import com.valdenia.customer.qr.R

class CitizenVerifyPresenter(
    view: CitizenVerifyContract.View2,
    private val service: CitizenLookupUseCase = ServiceFactory.getTermConditionStudentLoanEducationUseCase()
) : BaseDialogPresenter<CitizenVerifyContract.View2>(view), CitizenVerifyContract.Presenter {

    /**
     * The subscription is tied to view.eventBus, and both callbacks hide the loading view before
     * doing anything else. Only the RESPONSE_IS_NULL error code gets its own string dialog.
     */
    override fun verifyCitizenId(citizenId: String) {
        service.setCitizenId(citizenId)
            .subscribeWithLifecycleCallbacks(
                provider = view.eventBus,
                onNext = {
                    view.hideLoadingView()
                    handleResult(it,citizenId)
                },
                onError = {
                    view.hideLoadingView()
                    when (it.errorCode) {
                        "RESPONSE_IS_NULL" -> showResourceDialog(R.string.DIALOG_RESPONSE_IS_NULL)
                        else -> openErrorDialog(it, true)
                    }
                }
            )
    }

    private fun handleResult(response: TermConditionResponseModel, citizenId: String) {
        // isAcceptConsent is matched against true, so both false and null lead to showResult.
        when (response.isAcceptConsent) {
            true -> view.showVerified()
            else -> view.showResult(response, citizenId)
        }
    }
}
