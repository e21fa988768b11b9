/*
 * Removes a source of fund from the settings screen. The chosen item is flagged and sent to the
 * service; on success, prefs and the card store are cleared and the user returns home. On error,
 * the loading view is hidden and a dialog opens.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class SettingPresenter(
        view: SettingView,
        private val service: SourceOfFundUseCase = ServiceFactory.sourceOfFundUseCase(),
        private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseDialogPresenter<SettingView>(view) {

    fun resetSofFlag() = prefs.setLoggedIn(false)

    fun getVersion() = "7.15.0"

    fun onSourceOfFundSelected(item: SourceOfFundModel?) {
        val itemList = wrapInList(item)
        submitSourceOfFunds(itemList)
    }

    /**
     * Mutates the given item by setting managementFlag to "D". A null item yields an empty list,
     * which is still submitted.
     */
    fun wrapInList(item: SourceOfFundModel?) = arrayListOf<SourceOfFundModel>().apply {
        item?.let {
            it.managementFlag = "D"
            add(it)
        }
    }

    fun submitSourceOfFunds(sourceOfFunds: ArrayList<SourceOfFundModel>) {
        view.showLoadingView()
        with(service) {
            setSofList(sourceOfFunds)
            // Success reads the first element, or null for an empty list. That item's type
            // drives saveSofType.
            subscribeWithLifecycleCallbacks(view.eventBus, onNext = { onSubmitSuccess(sourceOfFunds.firstOrNull()) }, onError = { error -> onSubmitError(error) })
        }
    }

    fun onSubmitSuccess(item: SourceOfFundModel?) {
        val selected = item?.sourceOfFundType ?: ""

        saveSofType(selected)
        view.hideLoadingView()
        view.toHomeActivity(clearTask = true)
    }

    fun onSubmitError(it: ServiceException) {
        view.hideLoadingView()

        // Only the "RESPONSE_IS_NULL" code gets its own resource dialog; every other code goes to
        // openErrorDialog.
        when (it.errorCode) {
            "RESPONSE_IS_NULL" -> showResourceDialog(R.string.DIALOG_RESPONSE_IS_NULL)

            else -> openErrorDialog(it, true)
        }
    }

    fun saveSofType(sofType: String) {
        // Because the type is upper-cased, "wf" and "WF" remove the same store entry.
        sofType.toUpperCase().also {
            CardSofStore.instance.remove(it)
        }

        // Only the Ac and Wf actions are registered here, so a type that selects neither runs no
        // clearing step. The account fields below are reset in every case.
        val homeSwitch = HomeTypeSwitch()
        homeSwitch.setAcAction { clearSofType() }
        homeSwitch.setWfAction { clearPrefs() }
        homeSwitch.onHomeSelected(sofType.toUpperCase())

        prefs.setAccountId("")
        prefs.setAccountName("")
        prefs.setBalance("")
    }

    fun clearSofType() = prefs.setAccountType("")
    fun clearPrefs() = prefs.deleteWelfareImage()

    /**
     * The actions write to the captured local variable, so they must run inside onHomeSelected for
     * the return value to see them. A null sof or an unmatched type returns null.
     */
    fun toDeleteDialogType(sof: String?): DeleteDialogType? {
        var type: DeleteDialogType? = null
        if (sof != null) {
            val homeSwitch = HomeTypeSwitch()
            homeSwitch.setAcAction { type = DeleteDialogType.ACCOUNT }
            homeSwitch.setWfAction { type = DeleteDialogType.WELFARE }
            homeSwitch.setTcAction { type = DeleteDialogType.TOURISM }
            homeSwitch.onHomeSelected(sof)
        }
        return type
    }
}
