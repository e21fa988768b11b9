/*
 * Verifies a customer either by netbank username and password or by account card details, and on
 * success passes the customer identifiers and mobile number back to a NetBankVerifyView. Each
 * entry point validates its input locally first; a failure hides the loading view and opens a
 * dialog without any network call. Valid input is written into a lazily created use case through
 * its setters, and then the use case is subscribed on the view's event bus. Each missing or
 * rejected response field maps to its own dialog, and service errors go whole to openErrorDialog.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

/**
 * Presenter for verifying a NetBank user or an account card.
 * [view] should be NetBankVerifyView
 */
class NetBankVerifyPresenter(view: NetBankVerifyView) : BaseDialogPresenter<NetBankVerifyView>(view) {

    private val verifyUserNetBankService: NetbankLoginUseCase by lazy { ServiceFactory.createNetbankLoginUseCase() }
    private val verifyCardService: CardRegistrationUseCase by lazy { ServiceFactory.createCardRegistrationUseCase() }

    /**
     * A blank username or password gives the common error dialog. A non-blank password shorter
     * than 8 characters, such as one of 7, gives the invalid-password dialog instead.
     */
    fun verifyNetBank(username: String, password: String) {
        if (isNetBankInputValid(username, password)) {
            if (password.length >= 8) {
                submitNetBankVerification(username, password)
            } else {
                view.hideLoadingView()
                openErrorDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_NETBANK_PASSWORD_IS_INVALID)
            }
        } else {
            view.hideLoadingView()
            openSimpleDialog(messageId = R.string.DIALOG_APP_COMMON_ERROR)
        }
    }

    fun verifyCard(cardNumber: String, pinNumber: String, citizenId: String, birthDate: String) {
        if (isCardInputValid(cardNumber, pinNumber, citizenId, birthDate)) {
            // Dashes are stripped before sending, so "1234-5678-9012-3456" goes out as 16 plain
            // digits; the PIN and birth date are sent as typed.
            val card = cardNumber.replace("-", "")
            val id = citizenId.replace("-", "")
            submitCardVerification(card, pinNumber, id, birthDate)
        } else {
            view.hideLoadingView()
            showCardVerifyFail()
        }
    }

    private fun isNetBankInputValid(username: String, password: String): Boolean {
        return username.isNotBlank() && password.isNotBlank()
    }

    private fun isCardInputValid(cardNumber: String, pinNumber: String, citizenId: String, birthDate: String): Boolean {
        val card = cardNumber.replace("-", "")
        // The 16-character check runs after dashes are removed, so formatted and unformatted card
        // numbers are judged alike. The citizen id also reaches IdCardValidator without dashes.
        return card.isNotBlank() && card.length == 16 &&
                pinNumber.isNotBlank() &&
                IdCardValidator.isValidIdCard(citizenId.replace("-", "")) &&
                birthDate.isNotBlank()
    }

    private fun isValidMobileNo(mobileNo: String): Boolean {
        // Accepts 10 or more characters: a 9-character number fails and a 10-character one passes.
        // The characters themselves are not checked.
        return mobileNo.isNotBlank() && mobileNo.length > 9
    }

    private fun submitNetBankVerification(username: String, password: String) {
        verifyUserNetBankService.setUsername(username)
        verifyUserNetBankService.setPassword(password)

        verifyUserNetBankService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<VerifyUserNetBankResponseModel>() {
            override fun onNext(response: VerifyUserNetBankResponseModel) {
                view.hideLoadingView()
                val custCif = response.custCIF
                // A missing custCIF counts as a failed verification. A present CIF with no mobile
                // number gets the invalid-mobile dialog instead.
                if (custCif != null) {
                    val mobileNo = response.mobileNo
                    if (mobileNo != null) {
                        view.onNetBankVerified(custCif, mobileNo)
                    } else {
                        openSimpleDialog(messageId = R.string.DIALOG_MOBILE_NUMBER_IS_INVALID)
                    }
                } else {
                    showNetBankVerifyFail()
                }
            }

            override fun onServiceError(error: ServiceException) {
                view.hideLoadingView()
                openErrorDialog(error)
            }
        })
    }

    private fun submitCardVerification(cardNumber: String, pinNumber: String, citizenId: String, birthDate: String) {
        verifyCardService.setAccountCard(cardNumber)
        verifyCardService.setPin(pinNumber)
        verifyCardService.setCitizenId(citizenId)
        verifyCardService.setDateOfBirth(birthDate)
        verifyCardService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<VerifyAccountCardResponseModel>() {

            override fun onNext(response: VerifyAccountCardResponseModel) {
                view.hideLoadingView()
                if (response.statusCode != null) {
                    // Only the success status continues; other statuses show nothing
                    when (response.statusCode) {
                        "00000000" -> {
                            val card = response.cardNo
                            val mobileNo = response.mobileNo

                            // Branches are tried in order, so the mobile number is only
                            // length-checked once the card number is present. A null mobile number
                            // and a too-short one lead to the same dialog.
                            when {
                                card == null -> {
                                }
                                mobileNo == null -> showInvalidMobileNoDialog()
                                isValidMobileNo(mobileNo) -> view.onCardVerified(card, mobileNo)
                                else -> showInvalidMobileNoDialog()
                            }
                        }
                    }
                } else {
                    showCardVerifyFail()
                }
            }

            override fun onServiceError(error: ServiceException) {
                view.hideLoadingView()
                openErrorDialog(error)
            }
        })
    }

    private fun showNetBankVerifyFail() {
        openSimpleDialog(messageId = R.string.DIALOG_VERIFY_NETBANK_FAIL)
    }

    private fun showCardVerifyFail() {
        openSimpleDialog(messageId = R.string.DIALOG_VERIFY_CARD_FAIL)
    }

    private fun showInvalidMobileNoDialog() {
        // The view's showInvalidMobileNoDialog is passed to openErrorDialog as its callback rather
        // than called directly here.
        openErrorDialog(message = R.string.DIALOG_MOBILE_NUMBER_IS_INVALID) {
            view.showInvalidMobileNoDialog()
        }
    }
}
