/*
 * Shows terms and conditions in a WebView, in one of two modes chosen by the EXTRA_FROM_ACTIVITY
 * extra: "SETTINGS" is read-only with a back button, and any other value asks the user to tick a
 * checkbox and confirm. The content either arrives as a "TERM_CONTENT" parcelable or is loaded
 * through the presenter, which calls back into showTermsLink, hideLoading and showTermsAccepted.
 * The screen's strings are read from the intent once the window attaches, and they are saved and
 * restored when the activity is recreated. On confirm, the "0001" error code decides between
 * presenter.acceptTerms() and a local version check, and both paths end in PIN registration, login
 * or home.
 */
package com.valdenia.customer.qr.views.activities.term

import android.app.show
import android.app.hide
import android.app.WalletTermConditionResponseModel
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.ActivityTransitions
import android.app.TermAndConditionsPresenter
import android.app.TermAndConditionsView
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.pin.register.PinRegisterActivity
import kotlinx.android.synthetic.main.activity_term_and_condition.*
import kotlin.text.trimEnd
import android.support.v4.content.res.ResourcesCompat

class TermAndConditionActivity : BaseActivity(), TermAndConditionsView {
    override val titleRes = R.string.header_term
    override val optionalTitleRes: Int? = R.string.terms_screen

    companion object{
        /**
         * The private keys name saved-state entries. USER_ID also names the user id extra, which
         * is read from the intent and passed on to login.
         */
        private const val FROM_ACTIVITY = "FROM_ACTIVITY"
        const val SOURCE_OF_FUND_FLAG = "SOURCE_OF_FUND_FLAG"
        const val EXTRA_FROM_ACTIVITY = "EXTRA_FROM_ACTIVITY"
        private const val MOBILE_NUMBER = "MOBILE_NUMBER"
        const val PHONE_NUMBER = "PHONE_NUMBER"
        private const val ERROR_CD = "ERROR_CD"
        const val EXTRA_ERROR_CD = "EXTRA_ERROR_CD"
        private const val USER_ID = "USER_ID"
        private const val REGISTER_SOF_FLAG = "REGISTER_SOF_FLAG"
    }

    /**
     * Created in onCreate, so any use before that throws for an uninitialised lateinit.
     */
    lateinit var presenter: TermAndConditionsPresenter
    /**
     * An empty string means the value was not supplied. An empty fromActivity selects agreement
     * mode.
     */
    private var phoneNumber = ""
    private var errorCode = ""
    private var userId = ""
    private var sourceOfFundFlag = ""
    private var fromActivity = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before readIntentExtras runs from onAttachedToWindow, because
        // that method may call presenter.onTermsLoaded or presenter.loadTerms.
        presenter = TermAndConditionsPresenter(this)
        setContentView(R.layout.activity_term_and_condition)
        this.supportActionBar?.hide()
        setupClickListeners()
        configureWebSettings()
        setupWebView()
        cbAgree.typeface = ResourcesCompat.getFont(this, R.font.kanit_regular)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after the layout is set, so the synthetic views exist. It also runs after
        // onRestoreInstanceState, so the intent values replace the restored ones, except
        // phoneNumber, which is set only in fetchTerms.
        readIntentExtras()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.let {
            it.putString(MOBILE_NUMBER, phoneNumber)
            it.putString(ERROR_CD, errorCode)
            it.putString(USER_ID, userId)
            it.putString(REGISTER_SOF_FLAG, sourceOfFundFlag)
            it.putString(FROM_ACTIVITY, fromActivity)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            // Missing keys fall back to empty strings, which matches the field defaults.
            phoneNumber = it.getString(MOBILE_NUMBER, "")
            errorCode = it.getString(ERROR_CD, "")
            userId = it.getString(USER_ID, "")
            sourceOfFundFlag = it.getString(REGISTER_SOF_FLAG, "")
            fromActivity = it.getString(FROM_ACTIVITY, "")
        }
    }

    fun readIntentExtras() {
        // Read first: fetchTerms() unregisters the device unless the terms were opened from Settings.
        fromActivity = intent.getStringExtra(EXTRA_FROM_ACTIVITY) ?: ""
        // Passed-in content goes straight to the presenter, with no loading view and no change to
        // the registered flag.
        intent?.getParcelableExtra<WalletTermConditionResponseModel>("TERM_CONTENT")?.let {
            presenter.onTermsLoaded(it)
        } ?: run {
            // No content was passed in, so load it.
            fetchTerms()
        }
        // These are read after fetchTerms, so fetchTerms can rely only on fromActivity and its own
        // phone extra.
        userId = intent.getStringExtra(USER_ID) ?: ""
        sourceOfFundFlag = intent.getStringExtra(SOURCE_OF_FUND_FLAG) ?: ""
        errorCode = intent.getStringExtra(EXTRA_ERROR_CD) ?: ""
        updateViewsForMode()
    }

    private fun updateViewsForMode() {

        // For example, fromActivity "SETTINGS" hides the checkbox and confirm button and shows a
        // back button that just finishes the activity.
        if(isFromSettings()) {
            cbAgree.hide()
            btnConfirm.hide()
            bottomView.show()
            btnBack.show()
            btnBack.setOnClickListener { finish() }
        } else {
            cbAgree.show()
            btnConfirm.show()
            bottomView.hide()
            btnBack.hide()
            // The user id is cached in AppSession only in agreement mode.
            AppSession.setCachedUserId(userId)
        }
    }

    private fun fetchTerms() {
        phoneNumber = intent?.getStringExtra(PHONE_NUMBER) ?: ""
        if (!isFromSettings()) {
            // Agreement mode clears the registered flag before loading. Settings mode leaves it
            // untouched.
            AppSession.setRegistered(false)
        }
        showLoadingView(R.string.loading)
        presenter.loadTerms()
    }

    override fun hideLoading() {
        progressLoading.hide()
    }

    fun updateConfirmButton() {
        // In settings mode this always enables the button. In agreement mode it tracks the
        // checkbox. It runs on checkbox changes and after each page load.
        btnConfirm.isEnabled = cbAgree.isChecked || isFromSettings()
    }

    private fun configureWebSettings() {
        webViewContent.settings.apply {
            blockNetworkImage = false
            loadsImagesAutomatically = true
            defaultFontSize = 30
            minimumFontSize = 26
            allowFileAccess = false
            setAppCacheEnabled(false)
            setGeolocationEnabled(false)
            setNeedInitialFocus(false)
            useWideViewPort = true
            loadWithOverviewMode=true
        }
    }

    private fun setupWebView() {
        webViewContent.apply {
            // A scale of 1, together with the wide viewport and overview mode, lets the WebView
            // zoom the page out to fit the screen width.
            setInitialScale(1)
            // A colour of 0 is fully transparent, so the layout behind the page shows through.
            setBackgroundColor(0)
            isHapticFeedbackEnabled = false
            // Long presses are swallowed, so no text selection or context menu appears.
            setOnLongClickListener(LongClickConsumer)
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    updateConfirmButton()
                }
            }
        }
    }

    fun checkTermVersion() {
        // The version check only matters when both phoneNumber and presenter.termId are non-empty
        // and the code is "0001". If either value is empty, a dialog is shown and the activity is
        // recreated.
        if (phoneNumber.isNotEmpty() && presenter.termId.isNotEmpty()) {
            if(errorCode == "0001") {
                goToPinRegister()
            }
        } else {
            showDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_DESC_VERSION_TERM, R.string.DIALOG_BTN_OK){
                it.dismiss()
                // Recreating runs onCreate and readIntentExtras again, so the terms are fetched
                // again when no content was passed in.
                recreate()
            }
        }
    }

    private fun goToPinRegister() {
        val intent = Intent(this, PinRegisterActivity::class.java)
        // "TC_VERSION" carries the presenter's termId, which the check above has confirmed is
        // non-empty.
        intent.putExtra("TC_VERSION", presenter.termId)
        intent.putExtra(PHONE_NUMBER, phoneNumber)
        startActivity(intent)
        ActivityTransitions().slideInRight(this)
        // Finishing removes the terms screen, so back from the next screen does not return to it.
        finish()
    }

    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("TO_ACTIVITY", "HOME")
        intent.putExtra(PHONE_NUMBER, phoneNumber)
        intent.putExtra(USER_ID, userId)
        intent.putExtra(SOURCE_OF_FUND_FLAG, sourceOfFundFlag)
        startActivity(intent)
        ActivityTransitions().slideInRight(this)
        finish()
    }

    override fun toHomeActivity(login:Boolean, forgotPassword: Boolean, backToRoot: Boolean) {
        // The analytics user id is set before the base class navigates home.
        AnalyticsHelper.setUserId(userId)
        Analytics.setUserId(userId)
        super.toHomeActivity(login, forgotPassword, backToRoot)
        ActivityTransitions().slideInRight(this)
    }

    override fun showTermsLink(tcHtml: String) {
        // Trailing whitespace is trimmed before the HTML is inserted into the app_term_html string
        // resource.
        val versionTC = getString(R.string.app_term_html, tcHtml.trimEnd())
        // The HTML is loaded as data with an empty base URL and no history URL.
        webViewContent.loadDataWithBaseURL("", versionTC, "text/html", "UTF-8", null)
    }

    private fun setupClickListeners() {
        btnConfirm.setOnClickListener {
            // Error code "0001" skips presenter.acceptTerms() and goes through the version check instead.
            if(errorCode != "0001"){
                showLoadingView(R.string.loading)
                presenter.acceptTerms()
            }else {
                checkTermVersion()
            }
        }

        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            updateConfirmButton()
        }
    }

    /**
     * Registered: toHomeActivity(false) if isLoggedIn() holds, else login. Not registered: "0001" goes to PIN
     * registration, anything else to login.
     */
    override fun showTermsAccepted() {
        if (presenter.isRegistered()) {
            if (presenter.isLoggedIn()) {
                toHomeActivity(false)
            } else {
                goToLogin()
            }
        } else {
            if (errorCode != "0001") {
                goToLogin()
            } else {
                goToPinRegister()
            }
        }
    }

    override fun onBackPressed() {
        // In agreement mode back presses are ignored, so the user can leave only by confirming.
        if(isFromSettings())
            super.onBackPressed()
    }

    private fun isFromSettings() = fromActivity == "SETTINGS"

    private object LongClickConsumer: View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            // Returning true marks the long press as handled.
            return true
        }
    }
}
