/*
 * Wires up every view of NetBankFragment: the transaction list, action buttons, both refresh
 * triggers, the contact input box and the card and benefit widget listeners. Each step looks up
 * views through requireView(), so setupView must run only once the fragment's view exists. Most
 * clicks first log analytics through logHomeClick, whose label depends on the current home mode,
 * then navigate or act. Both refresh paths end in syncMyWalletAccount, and a number typed into the
 * input box goes through validateContactNumber, the same path used for a picked contact.
 */
package android.app

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BenefitWidget
import com.valdenia.customer.qr.customs.HomeCardView
import com.valdenia.customer.qr.views.activities.home.netbank.NetBankFragment
import com.valdenia.customer.qr.views.activities.setting.SettingActivity
import android.support.v4.view.ViewCompat
import android.support.v7.widget.DefaultItemAnimator

fun NetBankFragment.setupView() {
    setupRecyclerView()
    setupActionButtons()
    setupRefreshButton()
    setupSwipeRefresh()
    setupIntelligentBox()
    setupHomeCardView()
    setupBenefitWidget()
}

// Logs a home click; the label depends on whether the app runs in "TC" mode.
private fun NetBankFragment.logHomeClick(homeLabel: Int, tcLabel: Int) {
    val label = if (AppSession.getCurrentHome() == "TC") tcLabel else homeLabel
    Analytics.logEvent(R.string.event_click, label)
    // A null screen name from getScreenNameRes falls back to the home screen resource.
    AnalyticsHelper.sendEventFromResources(getScreenNameRes() ?: R.string.home_screen, R.string.event_click, label)
}

private fun NetBankFragment.setupRecyclerView() {
    val ctx: Context = context ?: return
    val itemDecoration = DividerItemDecoration(ctx, 1)
    val man = LinearLayoutManager(ctx)
    // Index 0 puts this decoration ahead of any already attached to the list.
    requireView().findViewById<RecyclerView>(R.id.recyclerViewTransaction).addItemDecoration(itemDecoration, 0)
    requireView().findViewById<RecyclerView>(R.id.recyclerViewTransaction).layoutManager = man
    requireView().findViewById<RecyclerView>(R.id.recyclerViewTransaction).itemAnimator = DefaultItemAnimator()
    requireView().findViewById<RecyclerView>(R.id.recyclerViewTransaction).adapter = statementAdapter
    // With nested scrolling off, the list does not take scroll gestures from its scrolling parent,
    // so the two scroll as one.
    ViewCompat.setNestedScrollingEnabled(requireView().findViewById<RecyclerView>(R.id.recyclerViewTransaction), false)
}

private fun NetBankFragment.setupActionButtons() {
    // PP QR CODE
    requireView().findViewById<android.widget.ImageButton>(R.id.imgPromptpayProfile).isEnabled = false
    requireView().findViewById<android.widget.ImageButton>(R.id.imgPromptpayProfile).setOnClickListener {
        logHomeClick(R.string.home_my_qr, R.string.gwallet_gwhome_myqr)
        val mode = AppSession.getCurrentHome()
        val modeAction = AppModeAction()
        modeAction.onDefaultMode {
            // isNullOrEmpty covers each null link in the chain: a missing walletDetail, a missing
            // anyIdList, or a null or empty anyId all lead to the missing-info dialog.
            if (walletDetail?.anyIdList?.anyId.isNullOrEmpty()) {
                val dialogTitle = getString(R.string.DIALOG_DEFAULT_TITLE)
                val dialogMsg = getString(R.string.DIALOG_PROMPTPAY_INFO_MISSING_MESSAGE)

                showMessageDialog(dialogTitle, dialogMsg)
            } else {
                toGenerateQrActivity()
            }
        }
        // One handler is registered for default mode and one for TC mode. execute receives the
        // mode read at the start of the click.
        modeAction.onTcMode {
            toGenerateGWalletQrActivity()
        }
        modeAction.execute(mode)
    }

    // PP Transfer
    requireView().findViewById<android.widget.Button>(R.id.btnHomeTransfer).setOnClickListener {
        logHomeClick(R.string.home_transfer, R.string.gwallet_gwhome_transfer)
        openTransferBankSelect()
    }

    // Topup
    requireView().findViewById<android.widget.Button>(R.id.btnHomeTopup).setOnClickListener {
        logHomeClick(R.string.home_topup, R.string.gwallet_gwhome_topup)
        openTopUpBillerSelect(TransactionType.TOP_UP)
    }

    // Payment
    requireView().findViewById<android.widget.Button>(R.id.btnHomePayment).setOnClickListener {
        logHomeClick(R.string.home_pay_bill, R.string.gwallet_gwhome_paybill)
        openTopUpBillerSelect(TransactionType.PAYMENT)
    }

    // Setting
    requireView().findViewById<android.widget.ImageButton>(R.id.btnSetting).setOnClickListener {
        logHomeClick(R.string.home_setting, R.string.gwallet_gwhome_setting)
        // The click is logged even when there is no context and nothing opens.
        val ctx: Context = context ?: return@setOnClickListener
        val intent = Intent(ctx, SettingActivity::class.java)
        // The settings screen receives the fragment's sofFlag as the SOURCE_OF_FUND_FLAG extra.
        intent.putExtra("SOURCE_OF_FUND_FLAG", sofFlag)
        ctx.startActivity(intent)
    }
}

private fun NetBankFragment.setupSwipeRefresh() {
    requireView().findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
        // Analytics and the sync happen only while the layout reports that it is refreshing.
        if (requireView().findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing) {
            AnalyticsHelper.sendEvent("Home", "Click", "Home_Refresh")
            Analytics.logEvent(R.string.event_click, R.string.home_refresh)

            syncMyWalletAccount()
        }
    }
}

private fun NetBankFragment.setupRefreshButton() {
    requireView().findViewById<android.widget.ImageButton>(R.id.imgRefresh).setOnClickListener {
        // Sends the same events as the swipe refresh, but with no isRefreshing check, so every tap
        // syncs.
        AnalyticsHelper.sendEvent("Home", "Click", "Home_Refresh")
        Analytics.logEvent(R.string.event_click, R.string.home_refresh)
        syncMyWalletAccount()
    }
}

private fun NetBankFragment.setupIntelligentBox() {
    requireView().findViewById<android.widget.ImageButton>(R.id.btnContactIntelligentBox).setOnClickListener {
        logHomeClick(R.string.home_phone_book, R.string.gwallet_gwhome_phonebook)
        openPhoneContactWithPermissionCheck()
    }

    requireView().findViewById<android.widget.EditText>(R.id.etIntelligentBox).setOnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            // Gaining focus puts the caret after the existing text. Losing focus hides the
            // keyboard.
            requireView().findViewById<android.widget.EditText>(R.id.etIntelligentBox).setSelection(requireView().findViewById<android.widget.EditText>(R.id.etIntelligentBox).text.length)
        } else if (!hasFocus) {
            KeyboardHelper.hideKeyboard(v)
        }
    }

    requireView().findViewById<android.widget.EditText>(R.id.etIntelligentBox).setOnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            logHomeClick(R.string.home_input_pp, R.string.gwallet_gwhome_inputpp)
            KeyboardHelper.hideKeyboard(v)

            val contactNo = requireView().findViewById<android.widget.EditText>(R.id.etIntelligentBox).text.toString()
            // Typed text goes through the same cleaning as a picked contact. For example, "+66 81
            // 234 5678" becomes "0812345678" before the type check.
            validateContactNumber(contactNo)

            // Returning true consumes the DONE action. Any other action returns false, so the
            // default handling still runs.
            return@setOnEditorActionListener true
        }
        false
    }
}

private fun NetBankFragment.setupHomeCardView() {
    // The fragment itself is passed as the listener, so NetBankFragment must have the listener
    // type that HomeCardView.setListener expects.
    requireView().findViewById<HomeCardView>(R.id.homeCardView).setListener(this)
}

private fun NetBankFragment.setupBenefitWidget() {
    // The same holds for BenefitWidget: the fragment is its listener.
    requireView().findViewById<BenefitWidget>(R.id.benefitWidget).setListener(this)
}
