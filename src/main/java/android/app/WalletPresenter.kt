/*
 * Loads the customer's wallets and sends the user to a home wallet screen. loadWalletInfo
 * subscribes the lookup on the view's event bus. On success, the accounts are saved to
 * CardSofStore and a home wallet type is chosen in prefs. HomeTypeSwitch then maps that type to
 * one of the view's open calls. handleTransferType later reuses the stored home to find the
 * citizen id before switching, and clearServices disposes the lookup's subscriptions.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class WalletPresenter(
    walletView: WalletView,
    service: ProfileLookupRequest? = null,
    private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BaseDialogPresenter<WalletView>(walletView) {

    /**
     * Created on first use; an injected service takes precedence over the factory one.
     */
    private val getWalletInfoService: ProfileLookupRequest by lazy {
        service ?: ServiceFactory.createProfileLookupRequest()
    }

    fun clearServices() {
        getWalletInfoService.clearDisposables()
    }

    fun loadWalletInfo() {
        getWalletInfoService.subscribeWithLifecycleCallbacks(
            view.eventBus,
            ::onGetWalletInfoSuccess,
            ::onGetWalletInfoError
        )
    }

    fun onGetWalletInfoError(error: ServiceException) {
        // Only RESPONSE_IS_NULL gets the resource dialog alone; every other code shows both the
        // view error and the error dialog.
        when (error.errorCode) {
            "RESPONSE_IS_NULL" -> showResourceDialog(R.string.DIALOG_RESPONSE_IS_NULL)

            else -> {
                view.showError2(error)
                openErrorDialog(error)
            }
        }
    }

    private fun onGetWalletInfoSuccess(profile: GetMyWalletResponseModel) {
        // A null or empty walletCount stops here with no view call; "0" marks no wallet, while a
        // positive count such as "2" goes on to check the accounts.
        profile.walletCount
            ?.takeIf { it.isNotEmpty() }
            ?.let { count -> if (count.toInt() > 0) handleWalletItems(profile) else { view.setHasWallet("N"); view.showNoWallet() } }
    }

    private fun handleWalletItems(profile: GetMyWalletResponseModel) {
        profile.accounts
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // The has-wallet flag becomes Y only when the count is positive and the account
                // list is non-empty.
                view.setHasWallet("Y"); processWalletItems(profile)
            }
    }

    private fun processWalletItems(profile: GetMyWalletResponseModel) {
        // Saves a copy of the accounts and then picks the default; showNoWallet runs only for a
        // null or empty list.
        profile.accounts
            ?.takeIf { it.isNotEmpty() }
            ?.let { ArrayList(it) }
            ?.also { CardSofStore.instance.save(it) }
            ?.also { selectDefaultWallet(it) }
            ?: view.showNoWallet()
    }

    private fun selectDefaultWallet(items: List<SourceOfFundModel>) {
        // The first account supplies both the citizen id and the fallback home type.
        val selectedItem = items.first()
        val citizenId = selectedItem.citizenId.orEmpty()
        val currentWallet = selectedItem.sourceOfFundType.orEmpty()

        // A single account always overrides any stored home.
        if (items.size == 1) {
            prefs.setCurrentHome(currentWallet)
            showWalletOptions(citizenId)
        } else {
            // Keep an already chosen home wallet when there are several
            if (prefs.getCurrentHome().isEmpty()) {
                prefs.setCurrentHome(currentWallet)
            }
            showWalletOptions(citizenId)
        }
    }

    private fun showWalletOptions(citizenId: String) {
        val currentHome = prefs.getCurrentHome()
        // Each action receives the first account's citizen id.
        val qrLoader = HomeTypeSwitch().apply {
            setAcAction { view.openNetbankWallet(citizenId) }
            setWfAction { view.openWelfareWallet(citizenId) }
            setTcAction { view.openTourismWallet(citizenId) }
        }
        qrLoader.onHomeSelected(currentHome)
    }

    fun handleTransferType(type: AccountMenuDestination?) {
        val currentHome = prefs.getCurrentHome()
        // The lookup uses the home stored before this call changes it; if nothing matches, the
        // citizen id is empty.
        val user       = CardSofStore.instance.findByKey(currentHome)
        val citizenId  = user?.citizenId.orEmpty()

        when (type) {

            AccountMenuDestination.TO_NETBANK -> {
                prefs.setCurrentHome("AC")
                // Home is stored either way; the wallet opens only when the previous home did not
                // already count as netbank.
                if (!HomeTypes.isNetbankHome(currentHome)) {
                    view.openNetbankWallet(citizenId)
                }
            }
            AccountMenuDestination.TO_WELFARE -> {
                prefs.setCurrentHome("WF")
                if (!HomeTypes.isWelfareHome(currentHome)) {
                    view.openWelfareWallet(citizenId)
                }
            }
            AccountMenuDestination.TO_TOURISM -> {
                prefs.setCurrentHome("TC")
                if (!HomeTypes.isTourismHome(currentHome)) {
                    view.openTourismWallet(citizenId)
                }
            }
            AccountMenuDestination.TO_ADD_NETBANK -> view.showAddNetbank()
            AccountMenuDestination.TO_ADD_WELFARE -> view.showAddWelfare()
            AccountMenuDestination.TO_ADD_TOURISM -> view.showAddTourism()
            AccountMenuDestination.TO_STUDENT_LOAN -> view.showStudentLoan()
            // A null destination changes nothing.
            null -> {
            }
        }
    }
}
