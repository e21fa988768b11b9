/*
 * Shows the settings menu in a RecyclerView and reloads the profile limits on every resume; when
 * they arrive, the menu adapter is rebuilt with this activity as its click listener. Menu taps log
 * analytics events and open other screens. The two limit items first go through
 * ValidatePinActivity with a request code, and onActivityResult then forwards the limit stored
 * from the last profile-limit response. Back navigation compares AppSession's account-number flag
 * with the value captured in onCreate to choose between HomeRouter and finish.
 */
package com.valdenia.customer.qr.views.activities.setting

import android.app.Activity
import android.app.HomeRouter
import android.app.GetProfileLimitResponseModel
import android.app.SourceOfFundModel
import android.app.isNotNullOrEmpty
import android.app.AppSession
import android.app.Analytics
import android.app.AmountFormatter
import android.app.CardSofStore
import android.app.AnalyticsHelper
import android.app.ActivityTransitions
import android.app.ProfileLimitPresenter
import android.app.ProfileLimitView
import android.app.SettingItemType
import android.app.SettingPresenter
import android.app.SettingView
import android.app.SettingMenuAdapter
import android.app.getListSetting
import android.app.setupView
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity
import com.valdenia.customer.qr.views.activities.setting.limit.perday.SetLimitPerDayActivity
import com.valdenia.customer.qr.views.activities.setting.limit.verpin.SetLimitVerPinActivity
import com.valdenia.customer.qr.views.activities.setting.suggestion.SuggestionActivity
import com.valdenia.customer.qr.views.activities.term.TermAndConditionActivity

/**
 * Implements both view interfaces so the two presenters can call back into it, and the adapter's
 * listener interface so menu taps arrive in settingMenuItemClick.
 */
class SettingActivity : BaseActivity(),
                           ProfileLimitView,
                           SettingView,
                           SettingMenuAdapter.SettingMenuItemClickListener {

    /**
     * Both presenters are lateinit and created in onCreate, so calling getPresenterText or any
     * callback before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SettingPresenter
    private lateinit var getProfileLimitPresenter: ProfileLimitPresenter

    private var showLoadingHome = false
    /**
     * Guards the show-account-number item against repeated taps. It is set on a tap and cleared at
     * once on the unmask path, or one second later on the PIN path.
     */
    private var accountNumberShown = false

    override val titleRes = R.string.header_settings

    override val optionalTitleRes: Int? = R.string.setting_screen

    /**
     * Formatted daily limit from the latest showProfileLimit call. It stays "" until the first
     * response, so a PIN result that arrives earlier forwards an empty extra.
     */
    private var limitPerDay = ""

    private var limitVerPin = ""

    /**
     * Sent as SOURCE_OF_FUND_FLAG with every ValidatePinActivity and LoginActivity launch; it
     * stays "" unless setSourceOfFundFlag is called.
     */
    private var sourceOfFundFlag = ""

    fun setSourceOfFundFlag(sourceOfFundFlag: String) {
        this.sourceOfFundFlag = sourceOfFundFlag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SettingPresenter(this)
        getProfileLimitPresenter = ProfileLimitPresenter(this)

        setContentView(R.layout.activity_setting)
        setupView()

        // Captured once at creation so onBackPressed can tell whether AppSession.isShowAccountNumber() changed while this
        // screen was open; kept across recreation through onSaveInstanceState.
        this.showLoadingHome = AppSession.isShowAccountNumber()

    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, including a return from the limit screens, the stored
        // limits and the menu are refreshed after each visit.
        getProfileLimitPresenter.loadProfileLimit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean("showLoadingHome", showLoadingHome)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            // A missing key restores false, which is the same as a session that never showed the
            // account number.
            showLoadingHome = it.getBoolean("showLoadingHome", false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {

        AnalyticsHelper.sendEvent("Setting", "Click", "Setting_Back")
        Analytics.logEvent(R.string.event_click, R.string.setting_back)

        // The second argument repeats this condition, so it is true whenever this branch runs,
        // unless AppSession.isShowAccountNumber() returns a different value on its second read. When the value is
        // unchanged since creation, the screen just finishes.
        if (showLoadingHome != AppSession.isShowAccountNumber()) {
            HomeRouter.open(this, showLoadingHome != AppSession.isShowAccountNumber())
        } else {
            finish()
        }
    }

    /**
     * A null or empty amount falls back to "0" before formatting, so a response with no
     * maxAvailAmountVerPin still gives limitVerPin the formatted zero. The success path then
     * reuses showLimitError to rebuild the menu.
     */
    override fun showProfileLimit(response: GetProfileLimitResponseModel) {
        val maxAvailAmountPerDay =
            response.maxAvailAmountPerDay.takeIf { it.isNotNullOrEmpty() }
                    ?: "0"
        val maxAvailAmountVerPin =
            response.maxAvailAmountVerPin.takeIf { it.isNotNullOrEmpty() }
                    ?: "0"
        this.limitPerDay = AmountFormatter.formatRawDecimal(maxAvailAmountPerDay)
        this.limitVerPin = AmountFormatter.formatRawDecimal(maxAvailAmountVerPin)

        showLimitError()

    }

    /**
     * Builds a new adapter on every call instead of updating the existing one, so the error
     * callback and the success path both end in a freshly bound list.
     */
    override fun showLimitError() {

        val listSetting = getListSetting()
        val adapter = SettingMenuAdapter(this, listSetting)
        adapter.setListener(this)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewSetting)
        recyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 201 and 202 are the PIN checks started for the two limit screens
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK continues; a cancelled or failed PIN check starts nothing and leaves
            // the stored limits unchanged.
            val intent = Intent(this, SetLimitPerDayActivity::class.java)
            intent.putExtra("EXTRA_LIMIT_PER_DAY", limitPerDay)
            startActivity(intent)

        } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, SetLimitVerPinActivity::class.java)
            intent.putExtra("EXTRA_LIMIT_VER_PIN", limitVerPin)
            startActivity(intent)
        }
    }

    fun showLogoutDialog() {
        // Confirming runs logout2 before dismissing the dialog; the other button only dismisses
        // it.
        showDialogWithTwoButtons(R.string.DIALOG_TITLE_LOGOUT, R.string.DIALOG_DESC_LOGOUT, R.string.DIALOG_BTN_OK,
            { logout2(); it.dismiss() }, R.string.DIALOG_BTN_DISMISS, { it.dismiss() })
    }

    /**
     * isMask is read only by SHOW_ACCOUNT_NUMBER. Types not listed here fall into the empty else
     * branch and are ignored.
     */
    override fun settingMenuItemClick(menu: SettingItemType, isMask: Boolean) {
        when (menu) {
            SettingItemType.TERMS_AND_CONDOTION -> {
                AnalyticsHelper.sendEvent("Setting", "Click", "Setting_TermCondition")
                Analytics.logEvent(R.string.event_click, "Setting_TermCondition")
                startActivity(Intent(this, TermAndConditionActivity::class.java)
                                  .putExtra("EXTRA_FROM_ACTIVITY","SETTINGS"))
            }

            SettingItemType.CHANGE_PIN -> {
                AnalyticsHelper.sendEvent("Setting", "Click", "Setting_ChgPIN")
                Analytics.logEvent(R.string.event_click, R.string.setting_chgpin)
                // Change PIN is started without a request code and names its target in
                // TO_ACTIVITY. The limit items send no TO_ACTIVITY and rely on codes 201 and 202
                // to return here.
                startActivity(Intent(this, ValidatePinActivity::class.java)
                                  .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag)
                                  .putExtra("TO_ACTIVITY", "CHANGE_PIN"))
            }
            SettingItemType.SET_LIMIT_PER_DAY -> {
                AnalyticsHelper.sendEvent("SetDailyLimit", "Update", "SetDailyLimit_Update")
                Analytics.logEvent(R.string.event_update, R.string.set_daily_limit_update)
                startActivityForResult(
                    Intent(this, ValidatePinActivity::class.java)
                        .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag)
                        , 201)
            }
            SettingItemType.SET_LIMIT_VER_PIN -> {
                AnalyticsHelper.sendEvent("SetPINLimit", "Update", "SetPINLimit_Update")
                Analytics.logEvent(R.string.event_update, R.string.set_pin_limit_update)
                startActivityForResult(
                    Intent(this, ValidatePinActivity::class.java)
                        .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag),
                    202)
            }
            SettingItemType.DELETE_ACCOUNT -> {
                AnalyticsHelper.sendEvent("Setting", "Click", "Setting_DeleteAC")
                deleteAccount(CardSofStore.getAcSof())
            }
            SettingItemType.SHOW_ACCOUNT_NUMBER -> {
                if (accountNumberShown) {
                    return
                } else {
                    accountNumberShown = true
                    // With isMask true, showing the number requires the PIN screen. With isMask
                    // false, the flag is cleared directly without a PIN, and that AppSession
                    // change is what onBackPressed later detects.
                    if (isMask) {
                        startActivity(Intent(this, ValidatePinActivity::class.java)
                                          .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag)
                                          .putExtra("TO_ACTIVITY", "com.valdenia.customer.qr.ShowAccountNumber"))
                        // let the item be clicked again after a second
                        Handler().postDelayed({ accountNumberShown = false }, 1000)
                    } else {
                        Analytics.logEvent(R.string.event_click, R.string.setting_mask_ac_num)
                        // The guard is released at once because no other screen is opened on this
                        // path.
                        AppSession.setShowAccountNumber(false)
                        accountNumberShown = false
                    }
                }
            }
            SettingItemType.SUGGESTION -> {
                Analytics.logEvent(R.string.event_click,  R.string.setting_card_tutorial)
                startActivity(Intent(this, SuggestionActivity::class.java))
            }
            SettingItemType.DELETE_ACCOUNT_WELFARE -> {
                deleteAccount(CardSofStore.getWfSof())
            }
            SettingItemType.DELETE_ACCOUNT_TOURISM -> {

                // Uses the fixed type "TC" and shows only a one-button informational dialog,
                // logged as an error event. A null model shows nothing.
                val presenterDialog = presenter.toDeleteDialogType("TC")

                if (presenterDialog != null) {
                    Analytics.logEvent(R.string.event_error, presenterDialog.description)
                    showDialog(presenterDialog.title, presenterDialog.description, R.string.DIALOG_BTN_OK, { it.dismiss() })
                }
            }
            else -> {}
        }
    }

    private fun deleteAccount(type: SourceOfFundModel?) {
        // A null source of fund passes a null type to the presenter, and no dialog appears if the
        // presenter returns null.
        val presenterDialog = presenter.toDeleteDialogType(type?.sourceOfFundType)

        presenterDialog?.let { dialogModel ->
            showDialogWithTwoButtons(dialogModel.title, dialogModel.description, R.string.DIALOG_BTN_YES, {

                Analytics.logEvent(R.string.event_click,  dialogModel.confirmText)
                // Only the Yes button hands the source of fund to the presenter; No just logs
                // cancelText and closes the dialog.
                presenter.onSourceOfFundSelected(type)
                it.dismiss()
            }, R.string.DIALOG_BTN_NO, {
                Analytics.logEvent(R.string.event_click, dialogModel.cancelText)
                it.dismiss()
            })
        }

    }

    /**
     * Delegates to the presenter, so it must not be called before onCreate has created it.
     */
    fun getPresenterText(): String {
        return presenter.getVersion()
    }

    fun logout2() {

        AnalyticsHelper.sendEvent("Setting", "Click", "Setting_Logout")
        Analytics.logEvent(R.string.event_click, R.string.setting_logout)
        // Resets the presenter's flag before leaving, then navigateToLogin opens LoginActivity and
        // finishes this screen.
        presenter.resetSofFlag()
        navigateToLogin()
    }

    private fun navigateToLogin() {
        // Sends TO_ACTIVITY "HOME" and the current source-of-fund flag to the login screen.
        startActivity(Intent(this, LoginActivity::class.java)
                          .putExtra("TO_ACTIVITY", "HOME")
                          .putExtra("SOURCE_OF_FUND_FLAG",sourceOfFundFlag))
        finish()
        // The slide-in animation is applied after startActivity and finish, so it belongs to the
        // transition into the login screen.
        ActivityTransitions().slideInBottom(this)
    }

    companion object

}
