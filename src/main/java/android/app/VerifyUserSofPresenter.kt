/*
 * Verifies a user for a source of funds, either by a net-banking login or by card details, each
 * through its own lazily created use case. Both paths set fields on the use case and subscribe
 * with the view's eventBus. On either outcome they hide the loading view, then call
 * showVerifySuccess, or call showVerifyFailure and open an error dialog built from the
 * ServiceException.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class VerifyUserSofPresenter(view: VerifyUserSofView) : BaseDialogPresenter<VerifyUserSofView>(view) {

    private val verifyUserNetBankService : NetbankLoginUseCase by lazy { ServiceFactory.createNetbankLoginUseCase() }
    private val verifyCardService : CardRegistrationUseCase by lazy { ServiceFactory.createCardRegistrationUseCase() }

    /**
     * Passwords under 8 characters are rejected before any request is made: "abc1234" (7
     * characters) opens the invalid-password dialog, while "abc12345" (8 characters) goes on to
     * callVerifyNetBank. The loading view is hidden here as well, so it does not stay up when no
     * request is sent.
     */
    fun submitNetBankLogin(username: String, password:String) {
        if (password.length >= 8) {
            this.callVerifyNetBank(username, password)
        } else {
            view.hideLoadingView()
            openErrorDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_NETBANK_PASSWORD_IS_INVALID)
        }
    }

    private fun callVerifyNetBank(username: String, password:String) {
        // The same lazily created service instance is reused for every call on this presenter, so
        // its earlier disposables are cleared before it is configured and subscribed again.
        verifyUserNetBankService.clearDisposables()
        verifyUserNetBankService.setUsername(username).setPassword(password).setSofFlag("Y")
        verifyUserNetBankService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<Any>(){
            override fun onNext(o: Any) {
                val response = o as VerifyUserNetBankResponseModel

                view.hideLoadingView()
                view.showVerifySuccess()
            }

            override fun onServiceError(error: ServiceException) {
                view.hideLoadingView()
                view.showVerifyFailure()
                openErrorDialog(error)
            }
        })
    }

    fun verifyCard(cardNumber: String, pinNumber: String, citizenId: String, birthDate: String) {
        verifyCardService.clearDisposables()
        verifyCardService.setAccountCard(cardNumber).setPin(pinNumber).setCitizenId(citizenId).setDateOfBirth(birthDate).setSofFlag("Y")
        verifyCardService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<Any>(){
            override fun onNext(o: Any) {
                val response = o as VerifyAccountCardResponseModel

                view.hideLoadingView()
                view.showVerifySuccess()
            }

            override fun onServiceError(error: ServiceException) {
                view.hideLoadingView()
                view.showVerifyFailure()
                openErrorDialog(error)
            }
        })
    }
}
