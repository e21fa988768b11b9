/*
 * Adds a bank account in three chained service calls: an OTP request for the entered mobile
 * number, OTP verification against the reference that request returned, then saving the account as
 * a source of fund. requestOtp must succeed before addBankAccount can do anything, because only a
 * successful OTP response sets refNo and phoneNumber, which verification reads. Each step reports
 * to the view through its own callback object, and the loading view is hidden at the end of each
 * path except successful verification, which hands straight on to the save call.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class AddBankAccountPresenter(view: AddBankAccountView) :
    BaseDialogPresenter<AddBankAccountView>(view) {

    /**
     * Set only when an OTP response carries a reference; while it is null, addBankAccount returns
     * without calling any service.
     */
    var refNo: String? = null

    /**
     * Holds the dash-free number that the OTP was sent to, so verification uses the same number.
     */
    private var phoneNumber = ""

    /**
     * Each service is fetched from its provider on first use, not when the presenter is built.
     */
    private val otpRequestService: OtpRequestUseCase by lazy {
        OtpRequestServiceProvider.invoke()
    }
    private val validateOtpService: OtpVerifyUseCase by lazy {
        ValidateOtpServiceProvider.invoke()
    }
    private val manageSourceOfFundService: SourceOfFundUseCase by lazy {
        ManageSourceOfFundServiceProvider.invoke()
    }

    fun requestOtp(phoneNumber: String) {
        // The number is validated with dashes removed and also sent without them, so
        // "081-234-5678" is requested as "0812345678".
        if (phoneNumber.removeDash().isMobileNumber()) {
            sendOtpRequest(phoneNumber.replace("-", ""))
        } else {
            // An invalid number sends no request; the loading view is dismissed and a generic
            // error dialog is shown instead.
            view.hideLoadingView()
            openErrorDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_APP_COMMON_ERROR)
        }
    }

    private fun sendOtpRequest(mobileNumber: String) {
        otpRequestService.setMobileNumber(mobileNumber)
        otpRequestService.subscribeWithLifecycle(
            view.eventBus, object : ServiceCallback<Any>() {
                override fun onNext(o: Any) {
                    onResponse(o as OtpResponseModel)
                }

                fun onResponse(response: OtpResponseModel) {
                    view.hideLoadingView()
                    val refNo = response.refNo
                    // A response without a reference counts as failure, so neither refNo nor
                    // phoneNumber changes.
                    if (refNo != null) {
                        this@AddBankAccountPresenter.refNo = refNo
                        view.showReference(refNo)
                        view.showOtpScreen()
                        this@AddBankAccountPresenter.phoneNumber = mobileNumber
                    } else {
                        openErrorDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_APP_COMMON_ERROR)
                    }
                }

                // On a service error the OTP error state is shown before the loading view is
                // hidden and the error dialog opens.
                override fun onServiceError(error: ServiceException) {
                    view.showOtpError()
                    view.hideLoadingView()
                    openErrorDialog(error)
                }
            })
    }

    fun addBankAccount(
        otp: String,
        accountName: String,
        accountNo: String,
        sourceOfFundType: String,
        sourceOfFundBankCode: String
    ) {
        // Copied to a local so the null check smart-casts; the property itself is mutable.
        val refNo = this.refNo
        if (refNo != null) {
            validateOtpService.setRefNo(refNo)
                .setOtp(otp)
                .setMobileNumber(
                    phoneNumber.removeDash()
                )
                .subscribeWithLifecycle(
                    view.eventBus,
                    object :
                        ServiceCallback<Any>() {
                        override fun onNext(response: Any) {
                            onResponse(response as String)
                        }

                        // The response text is not inspected; any successful verification goes on
                        // to save, and the loading view stays up until that call ends.
                        fun onResponse(response: String) {
                            saveAccount(accountNo, sourceOfFundType, accountName, sourceOfFundBankCode)
                        }

                        override fun onServiceError(error: ServiceException) {
                            view.hideLoadingView()
                            // The add-account error view is passed as the block to showErrorThen
                            // together with the service error.
                            showErrorThen(error, block = { view.showAddAccountError() })
                        }
                    })
        }
    }

    private fun saveAccount(accountNo: String, sourceOfFundType: String, accountName: String, sourceOfFundBankCode: String) {
        // The request holds exactly one account, with dashes stripped from its number and the
        // fixed status value "A".
        val accounts = java.util.ArrayList<SourceOfFundModel>()
        accounts.add(SourceOfFundModel(accountNo.replace("-", ""), sourceOfFundType, accountName, sourceOfFundBankCode, "A"))
        manageSourceOfFundService.setSofList(accounts)
        manageSourceOfFundService.subscribeWithLifecycle(
            view.eventBus,
            object : ServiceCallback<Any>() {
                override fun onNext(o: Any) {
                    onResponse(o as String)
                }

                fun onResponse(response: String) {
                    view.hideLoadingView()
                    // The view receives the list built here rather than anything from the service
                    // response.
                    view.showAccounts(accounts)
                    view.showAccountAdded()
                }

                override fun onServiceError(error: ServiceException) {
                    view.hideLoadingView()
                    openErrorDialog(error)
                }
            })
    }
}
