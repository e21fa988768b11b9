/*
 * Runs one-time-password verification. requestOtp sends the number with dashes removed, and a
 * returned reference number is stored with that number before the form is shown. validateOtp then
 * sends refNo, the code and the stored number, and on success looks the user up by the same
 * number. A successful lookup saves any card list and gives the user id and fund flag to the view.
 * Each service error code picks a specific dialog or the generic one.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class OtpPresenter(
    view: OtpView,
    private val requestOTPService: OtpRequestUseCase = ServiceFactory.createOtpRequestUseCase(),
    private val validateOTPService: OtpVerifyUseCase = ServiceFactory.createOtpVerifyUseCase(),
    private val validateUserService: UserIdLookupRequest = ServiceFactory.createUserIdLookupRequest()
) : BaseDialogPresenter<OtpView>(view) {
    /**
     * Stays null until a request returns a reference number, and validateOtp does nothing while it
     * is null.
     */
    var refNo: String? = null
        private set

    /**
     * Holds the number the code was sent to, so validation and lookup never use later input.
     */
    var mobileNumber: String = ""
        private set

    fun requestOtp(phoneNumber: String) {
        view.showLoadingView()

        val mobileNumberNoDash = phoneNumber.removeDash()

        requestOTPService.setMobileNumber(mobileNumberNoDash)
            .subscribeWithCallbacksInline(
                view.eventBus,
                { handleRequestOtpResponse(mobileNumberNoDash, it) },
                { showRequestOtpError(it) }
            )
    }

    fun validateOtp(otp: String) {
        refNo?.let { refNo ->
            view.showLoadingView()

            validateOTPService.setRefNo(refNo)
                .setOtp(otp)
                .setMobileNumber(mobileNumber)
                .subscribeWithLifecycleCallbacks(view.eventBus,
                    { validateUser(mobileNumber) },
                    { error ->
                        view.hideLoadingView()
                        handleValidateOtpError(error)
                    }
                )
        }
    }

    private fun handleValidateOtpError(e: ServiceException) {
        // A zero-number code gets its own view message, and every other validation error falls
        // back to the generic one.
        if (e.errorCode == "MOBILE_NUMBER_IS_ZERO") {
            showErrorThen(e) { view.showMobileNumberZeroError() }
        } else {
            showErrorThen(e) { view.showGenericError() }
        }
    }

    private fun handleRequestOtpResponse(mobileNumber: String, response: OtpResponseModel) {
        view.hideLoadingView()
        // A response without a reference number keeps the previous refNo and mobileNumber,
        // re-enables the request and shows a generic dialog.
        response.refNo?.let {
            refNo = it
            view.showReferenceNumber(it)
            view.showOtpForm()
            // Set only together with refNo, so the pair always matches.
            this.mobileNumber = mobileNumber
        } ?: run {
            view.resetOtpInput()
            openErrorDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_APP_COMMON_ERROR)
        }
    }

    private fun showRequestOtpError(e: ServiceException) {
        view.hideLoadingView()
        view.resetOtpInput()
        // Both known codes show a specific dialog and log the same string as an error event, and
        // any other code opens a default error dialog.
        when (e.errorCode) {
            "MOBILE_NUMBER_IS_INVALID" -> {
                showSimpleResourceDialog(R.string.DIALOG_OTP_MOBILE_NUMBER_IS_INVALID)
                Analytics.logEvent(
                    R.string.event_error,
                    R.string.DIALOG_OTP_MOBILE_NUMBER_IS_INVALID
                )
            }
            "PHONE_NUMBER_INVALID_OVER_3_TIMES" -> {
                showSimpleResourceDialog(R.string.DIALOG_INVALID_PHONE_NUMBER_OVER_3_TIMES)
                Analytics.logEvent(
                    R.string.event_error,
                    R.string.DIALOG_INVALID_PHONE_NUMBER_OVER_3_TIMES
                )
            }
            else -> openErrorDialog(e)
        }
    }

    private fun validateUser(number: String) {
        val mobileNumberNoDash = number.removeDash()

        // The number without dashes is sent as both mobile number and user id, and the loading
        // view is hidden once the call terminates.
        validateUserService.setMobileNumber(mobileNumberNoDash)
            .setUserId(mobileNumberNoDash)
            .withOnTerminate { view.hideLoadingView() }
            .subscribeWithLifecycleCallbacks(view.eventBus,
                ::onValidateUserResponse,
                ::onValidateUserError)
    }

    private fun onValidateUserError(e: ServiceException) {
        when (e.errorCode) {
            "0001" -> {
                // Code 0001 still finishes verification, with an empty id and flag, and passes the
                // code through as the result.
                view.finishVerification("", "", "0001")
            }
            else -> {
                showErrorThen(e) { view.showGenericError() }
            }
        }
    }

    private fun onValidateUserResponse(response: ValidateUserResponseModel) {
        // A null user id does nothing. With an id but no fund flag, a dialog is shown in place of
        // finishing.
        response.getUserId()?.let { userId ->
            response.getRegisterSourceOfFundFlag()?.let {
                // The card list is optional, and when present it is saved with null entries
                // removed before the view finishes with 0000.
                response.getSourceOfFundList()?.let { cardSofList ->
                    CardSofStore.save(cardSofList.filterNotNull())
                }

                view.finishVerification(userId, it, "0000")
            } ?: run {
                showResourceDialog(R.string.DIALOG_REGISTER_SOF_FLAG_IS_NULL)
            }
        }
    }
}
