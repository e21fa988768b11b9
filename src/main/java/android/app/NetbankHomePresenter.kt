/*
 * Presenter for the wallet home screen. It sets a page from a drawable chosen by the current home
 * type, looks up that home's source of fund, and loads the last account statement into the view. A
 * load starts with refreshStatement or loadStatement. The result comes back through
 * onGetAccountStatementSuccess or onGetAccountStatementError, and both stop the view's refreshing
 * and set the selected tab.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class NetbankHomePresenter(netbankView: WalletHomeView, service: AccountDetailUseCase? = null, private val prefs: CustomerPrefs = AppSession.getSessionOrCreate()) : BasePresenter<WalletHomeView>(netbankView) {

    /**
     * Uses the injected service when one is given, or else creates one from ServiceFactory on
     * first access. The same instance serves every later load.
     */
    private val getStatementService by lazy { service ?: ServiceFactory.createLastAccountStatementService() }

    fun showHomeBanners() {
        // Nothing below runs unless the version check against "7.15.0" returns true for the stored
        // prefs.
        if (VersionChecker.checkAndStoreVersionDeferred(prefs, "7.15.0")) {
            val current = prefs.getCurrentHome()
            HomeTypeSwitch().apply {
                setAcAction { view.setPageIndex(R.drawable.coach_netbank_home) }
                setWfAction { view.setPageIndex(R.drawable.coach_welfare_home) }
                setTcAction {
                    view.setPageIndex(R.drawable.coach_g_wallet_home)
                    // The flag is deleted right after use, so registerGWalletDevice runs here once per
                    // stored flag.
                    if (prefs.shouldRegisterGWalletDevice()) {
                        view.registerGWalletDevice()
                        prefs.deleteGWalletShouldRegisterDevice()
                    }
                }
            }.onHomeSelected(current)
        }
    }

    fun findNetbankAccount(): SourceOfFundModel? {
        val current = prefs.getCurrentHome()
        return CardSofStore.instance.findByKey(current)
    }

    /**
     * Clears the service's earlier disposables, then builds a new request from the account id read
     * from prefs at this moment.
     */
    fun refreshStatement() {
        getStatementService.clearDisposables()
        loadStatement(createStatementRequest(prefs.getAccountId()))
    }

    /**
     * The startRefreshing call here is matched by stopRefreshing in both callbacks, and delivery
     * is tied to view.stateSubject.
     */
    fun loadStatement(body: LastAccountStatementRequestModel) {
        view.startRefreshing()
        getStatementService.setBody(body)
        getStatementService.subscribeWithFragmentCallbacks(view.stateSubject, this::onGetAccountStatementSuccess, this::onGetAccountStatementError)
    }

    fun createStatementRequest(acctId: String): LastAccountStatementRequestModel {
        return LastAccountStatementRequestModel(acctId)
    }

    private fun onGetAccountStatementSuccess(statement: LastAccountStatementResponseModel) {
        val items = statement.accountStatements
        // A null or empty statement counts as no data and selects tab 0. For example, three items
        // are shown as wallet items and select tab 1.
        if (items?.isNotEmpty() == true) {
            showAccounts(ArrayList(items))
        } else {
            view.setSelectedTab(0)
        }
        view.stopRefreshing()
    }

    /**
     * On any ServiceException the view falls back to tab 0, and the statement it shows is cleared.
     */
    private fun onGetAccountStatementError(e: ServiceException) {
        view.setSelectedTab(0)
        view.stopRefreshing()
        view.clearStatement()
    }

    private fun showAccounts(accounts: ArrayList<AccountStatementModel>) {
        view.showWalletItems(accounts)
        view.setSelectedTab(1)
    }
}
