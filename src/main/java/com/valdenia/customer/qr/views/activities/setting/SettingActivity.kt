package com.valdenia.customer.qr.views.activities.setting

import android.app.Activity
import android.app.dav
import android.app.dhw
import android.app.dib
import android.app.dxs
import android.app.dxy
import android.app.ecg
import android.app.ecj
import android.app.edg
import android.app.edj
import android.app.edk
import android.app.eib
import android.app.eic
import android.app.eie
import android.app.eif
import android.app.eig
import android.app.eii
import android.app.eik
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

class SettingActivity : BaseActivity(),
                           eic,
                           eii,
                           eik.Code {

    private lateinit var presenter: eig
    private lateinit var getProfileLimitPresenter: eib

    private var showLoadingHome = false
    private var accountNumberShown = false

    override val titleRes = R.string.header_settings

    override val optionalTitleRes: Int? = R.string.setting_screen

    private var limitPerDay = ""

    private var limitVerPin = ""

    private var sourceOfFundFlag = ""

    fun setSourceOfFundFlag(sourceOfFundFlag: String) {
        this.sourceOfFundFlag = sourceOfFundFlag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = eig(this)
        getProfileLimitPresenter = eib(this)

        setContentView(R.layout.activity_setting)
        eie.if__2(this)

        // Captured once at creation so onBackPressed can tell whether dxy.avN() changed while this
        // screen was open; kept across recreation through onSaveInstanceState.
        this.showLoadingHome = dxy.avN()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the limits are fetched again after returning from the limit or
        // PIN screens, and the list is rebuilt once the response arrives.
        getProfileLimitPresenter.aES()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onRestoreInstanceState.
        outState?.putBoolean("showLoadingHome", showLoadingHome)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            // A bundle without the key restores false.
            showLoadingHome = it.getBoolean("showLoadingHome", false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                // The inner return exits onOptionsItemSelected directly, so the when value is not
                // used for this branch.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {

        edj.this_("Setting", "Click", "Setting_Back")
        ecg.try_(R.string.event_click, R.string.setting_back)

        // The second argument repeats this condition, so it is true whenever this branch runs,
        // unless dxy.avN() returns a different value on its second read. When the value is
        // unchanged since creation, the screen just finishes.
        if (showLoadingHome != dxy.avN()) {
            dav.do__2(this, showLoadingHome != dxy.avN())
        } else {
            finish()
        }
    }

    override fun if__5(response: dhw) {
        // Any value that fails dxs.strictfp_ is replaced by "0" before formatting, so ecj.hR never
        // receives a rejected value.
        val maxAvailAmountPerDay =
            response.ane().takeIf { dxs.strictfp_(it) }
                    ?: "0"
        val maxAvailAmountVerPin =
            response.anf().takeIf { dxs.strictfp_(it) }
                    ?: "0"
        this.limitPerDay = ecj.hR(maxAvailAmountPerDay)
        this.limitVerPin = ecj.hR(maxAvailAmountVerPin)

        // The settings list is built only after the limits are set, so each response replaces the
        // adapter.
        aEU()

    }

    override fun aEU() {

        val listSetting = eie.for__2(this)
        val adapter = eik(this, listSetting)
        adapter.do__7(this)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewSetting)
        recyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 201 and 202 are the PIN checks started for the two limit screens
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // Until a profile response has arrived, limitPerDay is still the empty string and is
            // passed as is.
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
        showDialogWithTwoButtons(R.string.DIALOG_TITLE_LOGOUT, R.string.DIALOG_DESC_LOGOUT, R.string.DIALOG_BTN_OK,
            { logout2(); it.dismiss() }, R.string.DIALOG_BTN_DISMISS, { it.dismiss() })
    }

    override fun do__9(menu: eif, isMask: Boolean) {
        when (menu) {
            eif.TERMS_AND_CONDOTION -> {
                edj.this_("Setting", "Click", "Setting_TermCondition")
                ecg.try_(R.string.event_click, "Setting_TermCondition")
                startActivity(Intent(this, TermAndConditionActivity::class.java)
                                  .putExtra("EXTRA_FROM_ACTIVITY","SETTINGS"))
            }

            eif.CHANGE_PIN -> {
                edj.this_("Setting", "Click", "Setting_ChgPIN")
                ecg.try_(R.string.event_click, R.string.setting_chgpin)
                startActivity(Intent(this, ValidatePinActivity::class.java)
                                  .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag)
                                  .putExtra("TO_ACTIVITY", "CHANGE_PIN"))
            }
            eif.SET_LIMIT_PER_DAY -> {
                edj.this_("SetDailyLimit", "Update", "SetDailyLimit_Update")
                ecg.try_(R.string.event_update, R.string.set_daily_limit_update)
                // Request code 201 must match the check in onActivityResult, or the limit screen
                // never opens after the PIN check.
                startActivityForResult(
                    Intent(this, ValidatePinActivity::class.java)
                        .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag)
                        , 201)
            }
            eif.SET_LIMIT_VER_PIN -> {
                edj.this_("SetPINLimit", "Update", "SetPINLimit_Update")
                ecg.try_(R.string.event_update, R.string.set_pin_limit_update)
                // Request code 202 pairs with SetLimitVerPinActivity in onActivityResult.
                startActivityForResult(
                    Intent(this, ValidatePinActivity::class.java)
                        .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag),
                    202)
            }
            eif.DELETE_ACCOUNT -> {
                edj.this_("Setting", "Click", "Setting_DeleteAC")
                deleteAccount(edg.ayS())
            }
            eif.SHOW_ACCOUNT_NUMBER -> {
                // Ignores repeated taps while the flag is set. The masked branch clears it after
                // 1000 ms and the unmasked branch clears it at once.
                if (accountNumberShown) {
                    return
                } else {
                    accountNumberShown = true
                    if (isMask) {
                        startActivity(Intent(this, ValidatePinActivity::class.java)
                                          .putExtra("SOURCE_OF_FUND_FLAG", this.sourceOfFundFlag)
                                          .putExtra("TO_ACTIVITY", "com.valdenia.customer.qr.ShowAccountNumber"))
                        // let the item be clicked again after a second
                        Handler().postDelayed({ accountNumberShown = false }, 1000)
                    } else {
                        ecg.try_(R.string.event_click, R.string.setting_mask_ac_num)
                        dxy.bn(false)
                        accountNumberShown = false
                    }
                }
            }
            eif.SUGGESTION -> {
                ecg.try_(R.string.event_click,  R.string.setting_card_tutorial)
                startActivity(Intent(this, SuggestionActivity::class.java))
            }
            eif.DELETE_ACCOUNT_WELFARE -> {
                deleteAccount(edg.ayT())
            }
            eif.DELETE_ACCOUNT_TOURISM -> {

                val presenterDialog = presenter.jM("TC")

                // If jM returns null, no dialog is shown and nothing is logged.
                if (presenterDialog != null) {
                    ecg.try_(R.string.event_error, presenterDialog.aFh())
                    showDialog(presenterDialog.aFg(), presenterDialog.aFh(), R.string.DIALOG_BTN_OK, { it.dismiss() })
                }
            }
        }
    }

    private fun deleteAccount(type: dib?) {
        // A null type passes null to jM. If jM returns no dialog model, nothing happens.
        val presenterDialog = presenter.jM(type?.ajY())

        presenterDialog?.let { dialogModel ->
            showDialogWithTwoButtons(dialogModel.aFg(), dialogModel.aFh(), R.string.DIALOG_BTN_YES, {

                ecg.try_(R.string.event_click,  dialogModel.aFi())
                // The delete request runs only after the user confirms with the yes button.
                presenter.if__2(type)
                it.dismiss()
            }, R.string.DIALOG_BTN_NO, {
                ecg.try_(R.string.event_click, dialogModel.aFj())
                it.dismiss()
            })
        }

    }

    fun getPresenterText(): String {
        return presenter.aFc()
    }

    fun logout2() {

        edj.this_("Setting", "Click", "Setting_Logout")
        ecg.try_(R.string.event_click, R.string.setting_logout)
        presenter.aFd()
        navigateToLogin()
    }

    private fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java)
                          .putExtra("TO_ACTIVITY", "HOME")
                          .putExtra("SOURCE_OF_FUND_FLAG",sourceOfFundFlag))
        // This screen is finished after the login screen is started, and only then is edk().final_
        // called with this activity.
        finish()
        edk().final_(this)
    }

    companion object

}
