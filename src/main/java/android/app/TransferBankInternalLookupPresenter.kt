/*
 * Looks up an internal destination account and shows the result only when both source and
 * destination info come back. A missing side or a service failure opens an error dialog instead.
 * The loading view is shown before the request and hidden in both callbacks.
 */
package android.app

import com.valdenia.customer.qr.R

class TransferBankInternalLookupPresenter(view: TransferBankAmountView,
    private val transferBankInternalAccountLookupService: TransferBankInternalLookupAccountUseCase
    = ServiceFactory.transferBankInternalAccountLookupService(),
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate())
    : BaseDialogPresenter<TransferBankAmountView>(view) {

    fun lookupInternalAccount(accountToInfoModel: AccountToInfoModel,
        accountFromInfoModel: AccountFromInfoModel) {
        view.showLoadingView()
        val request = TransferBankAccountLookupRequestModel(accountFromInfoModel,
            accountToInfoModel, ewalletId = AccountIdFormatter.getPreferenceOrDefault(prefs))
        transferBankInternalAccountLookupService.setRequest(request).subscribeWithLifecycleCallbacks(view.eventBus,
            { response ->
                view.hideLoadingView()
                handleLookupResult(response)
            }, { e ->
                println(e)
                view.hideLoadingView()
                openErrorDialog(e)
            })
    }

    private fun handleLookupResult(response: TransferBankAccountLookupResponseModel) {
        // A successful response can still lack either account's info; both cases get the same
        // generic error without a code rather than a half-filled result.
        if (response.accountFromInfo == null) {
            openErrorDialog(R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_APP_COMMON_ERROR_WITHOUT_CODE)
        } else if (response.accountToInfo == null) {
            openErrorDialog(R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_APP_COMMON_ERROR_WITHOUT_CODE)
        } else {
            view.showLookupResult(response)
        }
    }
}
