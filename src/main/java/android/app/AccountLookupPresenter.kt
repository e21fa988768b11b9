/*
 * Fetches the list of source-of-fund accounts for a customer, either by netbank details (username
 * and customer CIF) or by account card, and hands it to a SelectAccountView. Each public entry
 * point first checks its inputs in a fixed order and opens a message dialog for the first blank
 * one. Otherwise it configures the matching lazily created use case and subscribes to it on the
 * view's event bus. Both callbacks hide the loading view, then either show the accounts together
 * with the mobile number passed in or fall back to one shared generic error dialog.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class AccountLookupPresenter(view: SelectAccountView) : BaseDialogPresenter<SelectAccountView>(view) {
    /**
     * Built through ServiceFactory on first use, so a presenter that only does card lookups never
     * creates this use case; later lookups reuse the same instance.
     */
    private val getAccountFromNetBankService: NetbankCustomerUseCase by lazy { ServiceFactory.createNetbankCustomerUseCase() }
    private val getAccountFromCardService: AccountCardUseCase by lazy { ServiceFactory.createAccountCardUseCase() }

    /**
     * Checks run top to bottom and only the first blank field is reported: a blank username with a
     * blank mobile number shows just the missing-username dialog. mobileNo is not sent to the
     * service; it is only carried through to showAccounts.
     */
    fun getAccountsByNetBank(username: String, custCif: String, mobileNo: String) {
        when {
            isUsernameBlank(username) -> openSimpleDialog(messageId = R.string.DIALOG_SOF_MISSING_USERNAME)
            isCustCifBlank(custCif) -> openSimpleDialog(messageId = R.string.DIALOG_SOF_MISSING_CUST_CIF)
            isMobileNoBlank(mobileNo) -> openSimpleDialog(messageId = R.string.DIALOG_SOF_MISSING_MOBILE_NO)
            else -> requestNetBankAccounts(username, custCif, mobileNo)
        }
    }

    /**
     * Uses the same first-blank-wins order as the netbank path, checking the card before the
     * mobile number.
     */
    fun getAccountsByCard(accountCard: String, mobileNo: String) {
        when {
            isAccountCardBlank(accountCard) -> openSimpleDialog(messageId = R.string.DIALOG_SOF_MISSING_ACCOUNT_CARD)
            isMobileNoBlank(mobileNo) -> openSimpleDialog(messageId = R.string.DIALOG_SOF_MISSING_MOBILE_NO)
            else -> requestCardAccounts(accountCard, mobileNo)
        }
    }

    private fun isUsernameBlank(username: String): Boolean = username.isBlank()

    private fun isCustCifBlank(custCif: String): Boolean = custCif.isBlank()

    private fun isMobileNoBlank(mobileNo: String): Boolean = mobileNo.isBlank()

    private fun isAccountCardBlank(accountCard: String): Boolean = accountCard.isBlank()

    private fun requestNetBankAccounts(username: String, custCif: String, mobileNo: String) {
        getAccountFromNetBankService.setNetbankUser(username)
        getAccountFromNetBankService.setNetbankCustCif(custCif)
        getAccountFromNetBankService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<GetAccountFromNetbankResponseModel>() {
            override fun onNext(response: GetAccountFromNetbankResponseModel) {
                view.hideLoadingView()
                if (response.accountList != null) {
                    view.showAccounts(
                            response.accountList as ArrayList<AccountModel>,
                            mobileNo,
                            response.sourceOfFundType,
                            response.sourceOfFundBankCode
                    )
                } else {
                    showDefaultError()
                }
            }

            override fun onServiceError(error: ServiceException) {
                view.hideLoadingView()
                showDefaultError()
            }
        })
    }

    private fun requestCardAccounts(accountCard: String, mobileNo: String) {
        getAccountFromCardService.setAccountCard(accountCard)
        getAccountFromCardService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<GetAccountFromCardResponseModel>() {
            override fun onNext(response: GetAccountFromCardResponseModel) {
                view.hideLoadingView()

                if (response.accountList != null) {
                    view.showAccounts(
                            response.accountList as ArrayList<AccountModel>,
                            mobileNo,
                            response.sourceOfFundType,
                            response.sourceOfFundBankCode
                    )
                } else {
                    showDefaultError()
                }
            }

            override fun onServiceError(error: ServiceException) {
                view.hideLoadingView()
                showDefaultError()
            }
        })
    }

    private fun showDefaultError() {
        view.showDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_APP_COMMON_ERROR,
                R.string.DIALOG_BTN_DISMISS) { it.dismiss() }
    }
}
