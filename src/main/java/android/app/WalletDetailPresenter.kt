/*
 * loadWalletData builds a list of observables with the wallet detail first and zips them through
 * ResponseExtractor, so only the detail reaches applyWalletDetail. On success, values are stored
 * in prefs and a handler chosen by the current home type fills the balance line on the view. Any
 * failure goes to handleWalletDetailError. The cached home config, walletName and accountId
 * persist across loads.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter for the wallet detail screen. Loads the wallet detail and, for the "TC" source of
 * fund type, also the G-Wallet id and the G-Wallet home config.
 */
class WalletDetailPresenter(
    walletView: WalletDetailView,
    walletDetailServiceProvided: SourceOfFundUpdateRequest? = null,
    getGWalletIdForGenQRService: FetchResponseUseCase = ServiceFactory.provideGWalletIdForGenQRService(),
    getGWalletHomeConfigService: CheckStatusUseCase = ServiceFactory.provideGWalletHomeConfigService(),
    prefs: CustomerPrefs = AppSession.getSessionOrCreate()
) : BasePresenter<WalletDetailView>(walletView) {

    private val walletIdService = getGWalletIdForGenQRService
    private val homeConfigService = getGWalletHomeConfigService
    private val prefs = prefs
    /**
     * The provided service is used when it is given; otherwise the factory is called on first use.
     */
    private val getWalletDetailService by lazy { walletDetailServiceProvided ?: ServiceFactory.provideWalletDetailService() }
    /**
     * Set during the first TC load and reused by getGWalletHomeConfigObs, so later loads skip the
     * service call.
     */
    private var cachedGWalletHomeConfig: GetGWalletHomeConfigResponseModel? = null
    private var accountId: String? = null
    /**
     * Read-only from outside; it stays empty until a detail arrives, and a null wallet name resets
     * it to empty.
     */
    var walletName: String = ""
        private set

    fun loadWalletData(sourceOfFund: String, setSourceOfFundType: String) {
        val services = mutableListOf<Observable<*>>()

        // This must stay first, because ResponseExtractor reads index 0 of the zipped results.
        services.add(
            getWalletDetailService
                .setSourceOfFund(sourceOfFund)
                .setSourceOfFundType(setSourceOfFundType)
                .buildObservableWithFragmentLifeCycle(view.stateSubject)
        )

        if (setSourceOfFundType == "TC") {
            val getWalletId = walletIdService
                .buildObservableWithFragmentLifeCycle(view.stateSubject)
                .doOnNext { prefs.setGWalletId(it.walletId) }

            services.add(getWalletId)
            services.add(
                getGWalletHomeConfigObs()
                    .doOnNext { cachedGWalletHomeConfig = it }
                    .doOnNext { view.setGWalletHomeConfig(it) }
            )
        }

        // An error in any source fails the whole zip, so for TC a failed wallet id or config call
        // keeps the detail from being applied.
        Observable.zip<Any?, SourceOfFundData>(services, ResponseExtractor).subscribe(object : ServiceCallback<SourceOfFundData>() {
            override fun onNext(res: SourceOfFundData) {
                applyWalletDetail(res)
            }

            override fun onServiceError(error: ServiceException) {
                handleWalletDetailError(error)
            }
        })
    }

    private fun applyWalletDetail(data: SourceOfFundData) {
        walletName = data.walletName.orEmpty()

        val home = prefs.getCurrentHome()
        val homeNavigator = HomeTypeSwitch()
        // Each home type gets its own handler; the stored current home passed to onHomeSelected
        // chooses among them.
        homeNavigator.setAcAction { handleAccountSelect(data.accountId, data.balance) }
        homeNavigator.setWfAction { handleCardSelect(data.accountId, data.cardNumber, data.balance, data.cardType) }
        homeNavigator.setTcAction { handleTourismSelect(data.accountId, data.balance, data.displayName) }
        homeNavigator.onHomeSelected(home)
        view.setHasAccount(data.balance.isNotNullOrEmpty())

        // Null or empty values leave the previously stored name and type untouched; likewise a
        // null accountId keeps the earlier id.
        data.displayName?.takeIf { it.isNotEmpty() }?.let { prefs.setAccountName(it) }
        data.accountType?.takeIf { it.isNotEmpty() }?.let { prefs.setAccountType(it) }
        data.accountId?.let { accountId = it }
        view.showWalletDetail(data)
    }

    /**
     * On the first TC load there is no cache, so the service is called. Later loads wrap the
     * cached model in Observable.just, and the doOnNext steps still push it to the view.
     */
    private fun getGWalletHomeConfigObs(): Observable<GetGWalletHomeConfigResponseModel> =
        cachedGWalletHomeConfig?.let { Observable.just(it) }
            ?: homeConfigService.buildObservableWithFragmentLifeCycle(view.stateSubject)

    /**
     * The card number is always written, so an account or tourism selection overwrites any stored
     * card number with an empty string.
     */
    private fun savePaymentPrefs(accountId: String, cardNumber: String, balance: String) {
        prefs.setAccountId(accountId)
        prefs.setPracharatCardNumber(cardNumber)
        prefs.setBalance(balance)
    }

    private fun handleAccountSelect(accountId: String?, accountBalance: String?) {
        // Both values must be non-empty; otherwise nothing is saved or shown.
        if (accountId?.isNotEmpty() == true && accountBalance?.isNotEmpty() == true) {
            savePaymentPrefs(accountId, "", accountBalance)

            val amount = AmountFormatter.formatRawDecimal(accountBalance)
            view.showMoneyInAccount(resolveMaskedId(AnyIdType.ACCOUNT_ID, accountId), amount, R.string.money_in_account)
        }
    }

    private fun handleCardSelect(accountId: String?, cardNumber: String?, balance: String?, type: String?) {
        if (accountId?.isNotEmpty() == true && cardNumber?.isNotEmpty() == true && balance?.isNotEmpty() == true) {
            savePaymentPrefs(accountId, cardNumber, balance)

            val amount = AmountFormatter.formatRawDecimal(balance)
            view.showMoneyInCard(resolveMaskedId(AnyIdType.WELFARE_ID, cardNumber), amount, type, R.string.money_in_card)
        }
    }

    private fun handleTourismSelect(cardNumber: String?, balance: String?, name: String?) {
        if (cardNumber?.isNotEmpty() == true && balance?.isNotEmpty() == true && name?.isNotEmpty() == true) {
            savePaymentPrefs(cardNumber, "", balance)

            val amount = AmountFormatter.formatRawDecimal(balance)
            val sof = CardSofStore.getTcSof()
            val alias = sof?.sourceOfFundAlias
            // Prefer the tourism source-of-fund alias, fall back to the display name
            val tourismName = (if (alias.isNotNullOrEmpty()) alias else null) ?: name

            view.showMoneyInTourism(tourismName, amount, R.string.money_in_tourism)
        }
    }

    private fun resolveMaskedId(maskFormat: AnyIdType, raw: String): String {
        val maskedId = AccountIdFormatter.getDisplayAccountId(maskFormat, raw)
        return maskedId
    }

    /**
     * Turns on the image and username for the current home, then reports the error both to the
     * view and through openErrorDialog.
     */
    private fun handleWalletDetailError(e: ServiceException) {
        val home = prefs.getCurrentHome()
        val homeNavigator = HomeTypeSwitch()
        homeNavigator.setAcAction { view.displayImageAndUsernameNetbank(true) }
        homeNavigator.setWfAction { view.displayImageAndUsernameEmoney(true) }
        homeNavigator.setTcAction { view.displayImageAndUsernameTourism(true) }
        homeNavigator.onHomeSelected(home)
        view.showError(e)

        openErrorDialog(e)
    }

    private val disposables = CompositeDisposable()

}
