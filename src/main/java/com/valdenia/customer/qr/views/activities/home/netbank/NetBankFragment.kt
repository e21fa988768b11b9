/*
 * Shows the home page of whichever wallet AppSession reports as current and sends its buttons and
 * cards to other screens. onViewCreated reads the three arguments that newInstance stores, creates
 * NetbankHomePresenter and WalletDetailPresenter, and then either prints the passed message or
 * starts loading. Loading begins in syncMyWalletAccount. The detail comes back through
 * showWalletDetail or showError, and showWalletDetail asks the home presenter for the statement,
 * which lands in showWalletItems or clearStatement. The host is reached only through hostView()
 * and the HomeActivity casts, so with any other host activity those calls do nothing. walletDetail
 * is the state the click handlers share, and it stays null until the first showWalletDetail.
 */
package com.valdenia.customer.qr.views.activities.home.netbank

import android.app.requireView
import android.app.Activity
import android.app.AppSession
import android.app.BenefitWidgetListener
import android.app.CardSofStore
import android.app.CardlessNavigation
import android.app.GetGWalletHomeConfigResponseModel
import android.app.HomeCardListener
import android.app.HomeTypeSwitch
import android.app.HomeView
import android.app.MyWalletDetail
import android.app.NetbankHomePresenter
import android.app.SourceOfFundData
import android.app.AccountStatementModel
import android.app.StatementAdapter
import android.app.TransactionType
import android.app.WalletDetailPresenter
import android.app.WalletDetailView
import android.app.WalletHomeView
import android.app.extractContactData
import android.app.hide
import android.app.onRequestPermissionsResult
import android.app.setupView
import android.app.show
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment
import com.valdenia.customer.qr.customs.BenefitWidget
import com.valdenia.customer.qr.customs.HomeCardView
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import com.valdenia.customer.qr.views.activities.intelligentbox.StandardPaymentActivity
import com.valdenia.customer.qr.views.activities.mcc.mycard.MccMyCardsActivity
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity
import com.valdenia.customer.qr.views.activities.topup.biller.BillerListActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.cashback.TourismCashBackDetailsActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.benefit.GWalletBenefitQrActivity
import com.valdenia.customer.qr.views.activities.transaction.history.paotang.TransactionHistoryActivity
import com.valdenia.customer.qr.views.activities.transaction.history.tourism.TourismTransactionHistoryActivity
import com.valdenia.customer.qr.views.activities.transfer.bank.select.TransferBankSelectActivity
import com.valdenia.customer.qr.views.activities.welfare.benefit.WelfareBenefitActivity
import permissions.dispatcher.PermissionRequest

/**
 * Home content for the current wallet (AC bank account, WF welfare card, TC tourism wallet):
 * balance, home buttons, the card menu or benefit widget, and the last statement items.
 */
class NetBankFragment : BaseFragment(), WalletHomeView, WalletDetailView, CardlessNavigation,
        HomeCardListener, BenefitWidgetListener {

    /**
     * newInstance is the only place these arguments are written, and onViewCreated reads them back
     * under the same three keys.
     */
    companion object {
        /**
         * qrCode carries an error message to show instead of loading the wallet.
         */
        fun newInstance(sofFlag: String, ctzId: String = "", qrCode: String = ""): NetBankFragment {
            return NetBankFragment().apply {
                arguments = Bundle().apply {
                    // The keys here must match the getString calls in onViewCreated. A mismatch
                    // silently falls back to the defaults there.
                    putString("SOF_FLAG", sofFlag)
                    putString("CTZ_ID", ctzId)
                    putString("QR_CODE", qrCode)
                }
            }
        }
    }

    /**
     * The value starts as "N" and is replaced from the arguments in onViewCreated. Other classes
     * can read it, but only this fragment sets it.
     */
    var sofFlag: String = "N"
        private set
    private var ctzId: String = ""
    private var message: String = ""

    /**
     * This is null until showWalletDetail runs. onConfirm for TC, onThungngernClick and
     * onBenefitMoneyClick put it in their intents as is, so a tap before loading finishes sends
     * null.
     */
    var walletDetail: MyWalletDetail? = null
        private set

    /**
     * The adapter is created with the fragment, refilled by showWalletItems and emptied by
     * clearStatement, so it outlives view recreation.
     */
    val statementAdapter = StatementAdapter(arrayListOf())

    /**
     * Both presenters are assigned in onViewCreated. Any presenter use before that, such as an
     * early syncMyWalletAccount, throws UninitializedPropertyAccessException.
     */
    private lateinit var homePresenter: NetbankHomePresenter
    private lateinit var walletDetailPresenter: WalletDetailPresenter

    override fun getScreenNameRes(): Int? = R.string.home_screen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_netbank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment built without newInstance has no arguments, so it gets "N" and empty strings
        // and takes the loading branch below.
        sofFlag = arguments?.getString("SOF_FLAG") ?: "N"
        ctzId = arguments?.getString("CTZ_ID") ?: ""
        message = arguments?.getString("QR_CODE") ?: ""
        // The presenters are created again on every onViewCreated, so a recreated view gets new
        // presenters bound to this fragment.
        homePresenter = NetbankHomePresenter(this)
        walletDetailPresenter = WalletDetailPresenter(this)
        setupView()
        showHomeMenus()
        // A non-empty message shows only the text, and neither the wallet nor the banners load.
        // Pull-to-refresh or a host call to syncMyWalletAccount can still load them later.
        if (message.isNotEmpty()) {
            showMessage(message)
        } else {
            syncMyWalletAccount()
            homePresenter.showHomeBanners()
        }
    }

    /**
     * Reloads the current wallet's detail; the statement follows once the detail is shown.
     */
    fun syncMyWalletAccount() {
        // Any running refresh spinner is stopped first, and the presenter can turn it back on
        // through startRefreshing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        val home = AppSession.getCurrentHome()
        // When no account is found, loadWalletData gets an empty source of fund and the current
        // home code as the type.
        val sof = homePresenter.findNetbankAccount()
        // The bottom bar takes the (false, false, true) state while loading. showWalletDetail
        // switches it to all true, and showError puts it back to this state.
        hostView()?.updateBottomNav(false, false, true)
        walletDetailPresenter.loadWalletData(sof?.sourceOfFund.orEmpty(), sof?.sourceOfFundType ?: home)
    }

    /**
     * The as? cast gives null for any other host, which turns every hostView()?. call in this
     * class into a no-op.
     */
    private fun hostView(): HomeView? = activity as? HomeView

    // The card menu shows for the bank-account and welfare homes (the travel card item for the bank account), the benefit widget for the tourism home.
    private fun showHomeMenus() {
        val homeCard = requireView().findViewById<HomeCardView>(R.id.homeCardView)
        val benefit = requireView().findViewById<BenefitWidget>(R.id.benefitWidget)
        // HomeCardView has a hide() of its own (its menu items); the card itself is hidden as a view.
        homeCard.visibility = View.GONE
        benefit.hide()
        HomeTypeSwitch().apply {
            setAcAction { homeCard.show(); homeCard.findViewById<View>(R.id.travelCardLayout).show() }
            setWfAction { homeCard.show() }
            setTcAction { benefit.show() }
        }.onHomeSelected(AppSession.getCurrentHome())
    }

    /**
     * This one text view carries both the argument message and error text, and showWalletDetail
     * hides it again once data loads.
     */
    private fun showMessage(text: String) {
        val tvMessage = requireView().findViewById<TextView>(R.id.tvHomeMessage)
        tvMessage.text = text
        tvMessage.show()
    }

    /**
     * All three showMoneyIn callbacks share this. labelRes is a string resource id, so it goes
     * through setText(int) and not as text.
     */
    private fun showBalance(accountNo: String, moneyIn: String, labelRes: Int) {
        requireView().findViewById<TextView>(R.id.tvAccountNo).text = accountNo
        requireView().findViewById<TextView>(R.id.tvBalance).text = moneyIn
        requireView().findViewById<TextView>(R.id.tvBalanceLabel).setText(labelRes)
    }

    // WalletDetailView

    override fun showWalletDetail(data: SourceOfFundData) {
        // walletDetail is stored before anything else, so every screen opened after this point
        // receives the loaded detail.
        walletDetail = MyWalletDetail(data)
        // The profile button stays unusable until a wallet detail has loaded.
        requireView().findViewById<ImageButton>(R.id.imgPromptpayProfile).isEnabled = true
        // showHeader(true, ...) also writes tvAccountName, from AppSession.getAccountName(), so
        // whichever of the two runs last wins.
        requireView().findViewById<TextView>(R.id.tvAccountName).text = walletDetailPresenter.walletName
        requireView().findViewById<TextView>(R.id.tvHomeMessage).hide()
        hostView()?.updateBottomNav(true, true, true)
        val homeCard = requireView().findViewById<HomeCardView>(R.id.homeCardView)
        // Every branch ends in refreshStatement, and they differ only in the card state. AC clears
        // the status with null, WF shows data.walletStatus, and TC shows the thungngern view.
        HomeTypeSwitch().apply {
            setAcAction {
                homeCard.setStatus(null)
                homePresenter.refreshStatement()
            }
            setWfAction { homeCard.setStatus(data.walletStatus); homePresenter.refreshStatement() }
            setTcAction { homeCard.showThungngern(); homePresenter.refreshStatement() }
        }.onHomeSelected(AppSession.getCurrentHome())
    }

    override fun setGWalletHomeConfig(config: GetGWalletHomeConfigResponseModel) {
        val benefit = requireView().findViewById<BenefitWidget>(R.id.benefitWidget)
        // Banner 0 is the benefit money, banner 1 the cashback; a missing banner leaves it enabled.
        benefit.moneyEnabled = config.banners.getOrNull(0)?.isActive ?: true
        benefit.cashbackEnabled = config.banners.getOrNull(1)?.isActive ?: true
    }

    /**
     * Transfer, top-up and payment are always enabled or disabled together.
     */
    override fun setHasAccount(hasAccount: Boolean) {
        requireView().findViewById<Button>(R.id.btnHomeTransfer).isEnabled = hasAccount
        requireView().findViewById<Button>(R.id.btnHomeTopup).isEnabled = hasAccount
        requireView().findViewById<Button>(R.id.btnHomePayment).isEnabled = hasAccount
    }

    override fun displayImageAndUsernameNetbank(enable: Boolean) {
        showHeader(enable, R.drawable.ic_menu_netbank)
    }

    override fun displayImageAndUsernameEmoney(enable: Boolean) {
        showHeader(enable, R.drawable.ic_menu_welfare)
    }

    override fun displayImageAndUsernameTourism(enable: Boolean) {
        showHeader(enable, R.drawable.ic_menu_g_wallet)
    }

    /**
     * The icon is set even when it is hidden, so the right image is already in place when a later
     * call shows it. The account name is written only when enable is true.
     */
    private fun showHeader(enable: Boolean, iconRes: Int) {
        val icon = requireView().findViewById<android.widget.ImageView>(R.id.imgWalletIcon)
        icon.setImageResource(iconRes)
        if (enable) {
            icon.show()
            requireView().findViewById<TextView>(R.id.tvAccountName).text = AppSession.getAccountName()
        } else {
            icon.hide()
        }
    }

    override fun showMoneyInAccount(accountNo: String, moneyIn: String, messZH: Int) {
        showBalance(accountNo, moneyIn, messZH)
    }

    /**
     * cardType is accepted but not used, so card balances look the same as account and tourism
     * balances.
     */
    override fun showMoneyInCard(cardNo: String, moneyIn: String, cardType: String?, messZH: Int) {
        showBalance(cardNo, moneyIn, messZH)
    }

    override fun showMoneyInTourism(cardNo: String, moneyIn: String, messZH: Int) {
        showBalance(cardNo, moneyIn, messZH)
    }

    override fun showError(e: ServiceException) {
        // getErrorMessage turns the exception into text for the shared message view, and the
        // bottom bar goes back to its loading state.
        showMessage(getErrorMessage(e))
        hostView()?.updateBottomNav(false, false, true)
    }

    // WalletHomeView

    /** The statement could not be loaded. */
    override fun clearStatement() {
        statementAdapter.clear()
    }

    /** The tourism home asks the host to register this device for the G-Wallet. */
    override fun registerGWalletDevice() {
        // This only forwards to the host's onNavShown, so nothing happens when the host is not a
        // HomeView.
        hostView()?.onNavShown()
    }

    override fun startRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
    }

    override fun stopRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }

    override fun showWalletItems(sof: ArrayList<AccountStatementModel>) {
        statementAdapter.replaceAll(sof)
    }

    /** Shows the home's coach page over the screen. */
    override fun setPageIndex(pageIndex: Int) {
        hostView()?.selectBottomNavItem(pageIndex)
    }

    override fun setSelectedTab(tab: Int) {
        val empty = requireView().findViewById<TextView>(R.id.tvNoTransaction)
        // Tab 0 shows the no-transaction label, and every other tab index hides it.
        if (tab == 0) empty.show() else empty.hide()
    }

    // CardlessNavigation: the host's History and Scan buttons

    override fun onConfirm() {
        // context is null once the fragment is detached, and the tap is then dropped without
        // starting anything.
        val ctx = context ?: return
        // The switch matches the exact codes "WF" and "TC". AC and any other value open the
        // general TransactionHistoryActivity.
        val intent = when (AppSession.getCurrentHome()) {
            // The welfare history is kept per benefit: the card's benefits screen opens it with the
            // benefit list and id that it reads.
            "WF" -> Intent(ctx, WelfareBenefitActivity::class.java)
                    .putExtra("EXTRA_CARD_NUMBER", CardSofStore.getWfSof()?.sourceOfFund.orEmpty())
                    .putExtra("EXTRA_ACCOUNT_NUMBER", AppSession.getAccountId())
            "TC" -> Intent(ctx, TourismTransactionHistoryActivity::class.java)
                    .putExtra("WALLET_DETAIL", walletDetail)
            else -> Intent(ctx, TransactionHistoryActivity::class.java)
        }
        startActivity(intent)
    }

    override fun onDismiss() {
        val ctx = context ?: return
        // Unlike onWelfareClick, the card number here has no orEmpty, so it is sent as null when
        // CardSofStore holds no welfare source of fund.
        startActivity(Intent(ctx, BarcodeQrScannerActivity::class.java)
                .putExtra("EXTRA_SHOW_WF_QR_BTN", AppSession.getCurrentHome() == "WF")
                .putExtra("EXTRA_CARD_NUMBER", CardSofStore.getWfSof()?.sourceOfFund))
    }

    // HomeCardListener

    override fun onWelfareClick() {
        val ctx = context ?: return
        startActivity(Intent(ctx, WelfareBenefitActivity::class.java)
                .putExtra("EXTRA_CARD_NUMBER", CardSofStore.getWfSof()?.sourceOfFund.orEmpty())
                .putExtra("EXTRA_ACCOUNT_NUMBER", AppSession.getAccountId()))
    }

    override fun onCardlessClick() {
        // This hands control to the host's onNavHidden and starts no activity itself.
        hostView()?.onNavHidden()
    }

    override fun onTravelCardClick() {
        val ctx = context ?: return
        startActivity(Intent(ctx, MccMyCardsActivity::class.java))
    }

    override fun onThungngernClick() {
        val ctx = context ?: return
        startActivity(Intent(ctx, TourismCashBackDetailsActivity::class.java).putExtra("WALLET_DETAIL", walletDetail))
    }

    // BenefitWidgetListener

    override fun onBenefitMoneyClick() {
        val ctx = context ?: return
        startActivity(Intent(ctx, GWalletBenefitQrActivity::class.java).putExtra("WALLET_DETAIL", walletDetail))
    }

    override fun onCashbackClick() {
        // Cashback opens the same details screen with the same walletDetail as the thungngern
        // card.
        onThungngernClick()
    }

    // Home buttons and the anyId input box

    fun openTransferBankSelect() {
        val ctx = context ?: return
        startActivity(Intent(ctx, TransferBankSelectActivity::class.java))
    }

    fun openTopUpBillerSelect(billerType: TransactionType) {
        val ctx = context ?: return
        // Only the enum ordinal is sent, so the receiver must read it against the same
        // TransactionType order. Reordering the enum changes which biller list opens.
        startActivity(Intent(ctx, BillerListActivity::class.java).putExtra("EXTRA_BILL_TYPE", billerType.ordinal))
    }

    fun goToStandardPayment(anyId: String, anyIdType: String) {
        val ctx = context ?: return
        // The input box is cleared before leaving, so it comes back empty when the user returns.
        moveCursorToEnd("")
        startActivity(Intent(ctx, StandardPaymentActivity::class.java)
                .putExtra("ANYID", anyId)
                .putExtra("ANYID_TYPE", anyIdType))
    }

    fun moveCursorToEnd(text: String) {
        val input = requireView().findViewById<EditText>(R.id.etIntelligentBox)
        input.setText(text)
        // After setText, selecting at text.length puts the cursor after the last character. For
        // example, "0812" gives a selection at 4, and "" gives 0.
        input.setSelection(input.text.length)
    }

    fun showMessageDialog(title: String, message: String) {
        showDialog(title, message, R.string.DIALOG_BTN_OK) { it.dismiss() }
    }

    fun showDialogDefault(titleRes: Int, descriptionRes: Int, onPositiveCallback: () -> Unit = {}) {
        // The dialog is dismissed before onPositiveCallback runs, and the default callback does
        // nothing.
        showDialog(getString(titleRes), getString(descriptionRes), R.string.DIALOG_BTN_OK) { dialog: DialogInterface ->
            dialog.dismiss()
            onPositiveCallback()
        }
    }

    // Contacts: the host picks the contact and forwards the result here.

    fun pickContact() {
        (activity as? HomeActivity)?.openContactPicker()
    }

    fun proceedPermissionRequest(request: PermissionRequest) {
        // Allow continues the PermissionsDispatcher request and Deny cancels it, which reports the
        // permission as denied.
        showConfirmDialog(getString(R.string.PERMISSION_TITLE), getString(R.string.permission_contact_denied),
                R.string.button_allow, { request.proceed() }, R.string.button_deny, { request.cancel() })
    }

    fun showContactPermissionDenied() {
        (activity as? HomeActivity)?.showContactDenied()
    }

    fun showContactPermanentlyDenied() {
        (activity as? HomeActivity)?.showContactAlwaysDenied()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument call resolves to the imported extension rather than this three-argument
        // override, so it does not recurse.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with RESULT_OK is handled, and cancelled or other results are
        // ignored. data?.data may still be null when it is passed on.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            extractContactData(data?.data)
        }
    }
}
