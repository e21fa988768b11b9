package com.valdenia.customer.qr.views.activities.term

import android.app.cd
import android.app.cf
import android.app.dkg
import android.app.do__2
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.edk
import android.app.ekm
import android.app.ekn
import android.app.hh
import android.app.strictfp_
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

class TermAndConditionActivity : BaseActivity(), ekn {
    override var headerTitle = R.string.header_term
    override var title: Int? = R.string.terms_screen

    companion object{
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

    lateinit var presenter: ekm
    private var phoneNumber = ""
    private var errorCode = ""
    private var userId = ""
    private var sourceOfFundFlag = ""
    private var fromActivity = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ekm(this)
        setContentView(R.layout.activity_term_and_condition)
        this.supportActionBar?.hide()
        setupClickListeners()
        configureWebSettings()
        setupWebView()
        cbAgree.typeface = hh.byte_(this, R.font.kanit_regular)
    }

    /**
     * Extras are read here rather than in onCreate, so each attach re-reads the intent and
     * overwrites any restored values.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        readIntentExtras()
    }

    /**
     * Keys here differ from the intent keys (MOBILE_NUMBER vs PHONE_NUMBER, ERROR_CD vs
     * EXTRA_ERROR_CD); only USER_ID is shared.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.let {
            it.putString(MOBILE_NUMBER, phoneNumber)
            it.putString(ERROR_CD, errorCode)
            it.putString(USER_ID, userId)
            it.putString(REGISTER_SOF_FLAG, sourceOfFundFlag)
            it.putString(FROM_ACTIVITY, fromActivity)
        }
    }

    /**
     * Missing keys restore as "" so the fields are never null.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            phoneNumber = it.getString(MOBILE_NUMBER, "")
            errorCode = it.getString(ERROR_CD, "")
            userId = it.getString(USER_ID, "")
            sourceOfFundFlag = it.getString(REGISTER_SOF_FLAG, "")
            fromActivity = it.getString(FROM_ACTIVITY, "")
        }
    }

    /**
     * Content passed as TERM_CONTENT is used directly; otherwise it is fetched and only then is
     * phoneNumber taken from the intent.
     */
    fun readIntentExtras() {
        intent?.getParcelableExtra<dkg>("TERM_CONTENT")?.let {
            presenter.for__3(it)
        } ?: run {
            // No content was passed in, so load it.
            fetchTerms()
        }
        // Missing extras become "", so later string comparisons never see null.
        userId = intent.getStringExtra(USER_ID) ?: ""
        sourceOfFundFlag = intent.getStringExtra(SOURCE_OF_FUND_FLAG) ?: ""
        errorCode = intent.getStringExtra(EXTRA_ERROR_CD) ?: ""
        fromActivity = intent.getStringExtra(EXTRA_FROM_ACTIVITY) ?: ""
        updateViewsForMode()
    }

    private fun updateViewsForMode() {

        if(isFromSettings()) {
            cbAgree.cf()
            btnConfirm.cf()
            bottomView.cd()
            btnBack.cd()
            btnBack.do__2 { finish() }
        } else {
            cbAgree.cd()
            btnConfirm.cd()
            bottomView.cf()
            btnBack.cf()
            dxy.cwv.ft(userId)
        }
    }

    private fun fetchTerms() {
        phoneNumber = intent?.getStringExtra(PHONE_NUMBER) ?: ""
        if (!isFromSettings()) {
            dxy.cwv.bi(false)
        }
        showLoadingView(R.string.loading)
        presenter.aHk()
    }

    override fun ahQ() {
        progressLoading.cf()
    }

    /**
     * From settings the button is always enabled; otherwise the checkbox must be ticked. Called
     * when the page finishes loading and on every checkbox change.
     */
    fun updateConfirmButton() {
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
            // With wide viewport and overview mode, the smallest initial scale lets the page start
            // fitted to the view width.
            setInitialScale(1)
            // Colour 0 is fully transparent, so the layout behind shows through.
            setBackgroundColor(0)
            isHapticFeedbackEnabled = false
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

    /**
     * Only reached from confirm when errorCode is "0001", so the inner check always holds here.
     * Failing either check shows a dialog and recreates the screen.
     */
    fun checkTermVersion() {
        if (phoneNumber.strictfp_() && presenter.aHs().strictfp_()) {
            if(errorCode == "0001") {
                goToPinRegister()
            }
        } else {
            showDialog(R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_DESC_VERSION_TERM, R.string.DIALOG_BTN_OK){
                it.dismiss()
                recreate()
            }
        }
    }

    private fun goToPinRegister() {
        val intent = Intent(this, PinRegisterActivity::class.java)
        intent.putExtra("TC_VERSION", presenter.aHs())
        intent.putExtra(PHONE_NUMBER, phoneNumber)
        startActivity(intent)
        edk().const_(this)
        finish()
    }

    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("TO_ACTIVITY", "HOME")
        intent.putExtra(PHONE_NUMBER, phoneNumber)
        intent.putExtra(USER_ID, userId)
        intent.putExtra(SOURCE_OF_FUND_FLAG, sourceOfFundFlag)
        startActivity(intent)
        edk().const_(this)
        finish()
    }

    override fun int_(login:Boolean, forgotPassword: Boolean, backToRoot: Boolean) {
        edj.cBR.az(userId)
        ecg.cAt.az(userId)
        super.int_(login, forgotPassword, backToRoot)
        edk().const_(this)
    }

    /**
     * Trailing whitespace is trimmed before the HTML is placed into the string resource template.
     */
    override fun kc(tcHtml: String) {
        val versionTC = getString(R.string.app_term_html, tcHtml.trimEnd())
        // Empty base URL and null history URL; content is loaded as UTF-8 HTML.
        webViewContent.loadDataWithBaseURL("", versionTC, "text/html", "UTF-8", null)
    }

    private fun setupClickListeners() {
        btnConfirm.setOnClickListener {
            // Error code "0001" skips presenter.aHt() and goes through the version check instead.
            if(errorCode != "0001"){
                showLoadingView(R.string.loading)
                presenter.aHt()
            }else {
                checkTermVersion()
            }
        }

        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            updateConfirmButton()
        }
    }

    /**
     * Registered: int_(false) if ats() holds, else login. Not registered: "0001" goes to PIN
     * registration, anything else to login.
     */
    override fun aHo() {
        if (presenter.isRegistered()) {
            if (presenter.ats()) {
                int_(false)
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

    /**
     * Back is ignored unless opened from settings, so the user must confirm to leave.
     */
    override fun onBackPressed() {
        if(isFromSettings())
            super.onBackPressed()
    }

    /**
     * Exact, case-sensitive match.
     */
    private fun isFromSettings() = fromActivity == "SETTINGS"

    /**
     * Returning true consumes the long press, so the WebView's default long-press handling never
     * runs.
     */
    private object LongClickConsumer: View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            return true
        }
    }
}
