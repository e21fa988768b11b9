/*
 * Shows the student loan terms and conditions as HTML in a WebView and lets the user accept or
 * decline. readIntentExtras gives any preloaded terms model to the presenter and keeps the citizen
 * ID, date of birth and student info in fields. Accepting asks the presenter to load with the
 * citizen ID. When the presenter calls showVerified, those same fields are forwarded to
 * StudentLoanInfoActivity and this screen closes. The presenter supplies the HTML body through
 * showCitizenId, and the buttons are switched on when a page load finishes.
 */
package com.valdenia.customer.qr.views.activities.student.loan.term

import android.app.TcContract
import android.app.hide
import android.app.GetStudentLoanInfoResponseModel
import android.app.TermConditionResponseModel
import android.app.TransactionType
import android.app.Analytics
import android.app.TcPresenter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.student.loan.info.StudentLoanInfoActivity

import kotlinx.android.synthetic.main.activity_student_loan_term_condition.*

import org.jetbrains.anko.startActivity

class StudentLoanTermConditionActivity : BaseActivity(), TcContract.View2 {
    private val titleResId: Int get() =R.string.header_student_loan_term
    private val termTitleResId: Int? = R.string.student_loan_term_and_con
    private val presenter: TcContract.Presenter by lazy { TcPresenter(this) }
    /**
     * Falls back to an empty string when the extra is missing.
     */
    private var citizenId: String = ""
    private var dateOfBirth: String = ""
    private var studentInfo: GetStudentLoanInfoResponseModel? = null

    override val titleRes: Int get() = titleResId
    override val optionalTitleRes: Int? get() = termTitleResId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_loan_term_condition)
        readIntentExtras()
        setupViews()
    }

    private fun readIntentExtras() {
        val extraPreModel = intent?.getParcelableExtra<TermConditionResponseModel>("TERM_CONTENT")
        // The presenter is only told about a model when the extra is present.
        extraPreModel?.let { presenter.onTcModelLoaded(it) }

        citizenId = intent?.getStringExtra("EXTRA_CITIZEN_ID") ?: ""
        dateOfBirth = intent?.getStringExtra("EXTRA_DATE_OF_BIRTH") ?: ""
        studentInfo = intent?.getParcelableExtra<GetStudentLoanInfoResponseModel>("EXTRA_STUDENT_INFO")
    }

    private fun setupViews() {
        setupButtons()
        configureWebSettings()
        setupWebView()
    }

    private fun setupButtons() {
        btnNoAccept.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.student_loan_term_not_accept)
            // Declining just closes the screen without calling the presenter.
            finish()
        }
        btnAccept.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.student_loan_term_accept)

            presenter.loadTcModel(citizenId)
        }
    }

    override fun showVerified() {
        // These keys match the ones read in readIntentExtras. The bill type is passed as the
        // enum's ordinal Int, not the enum itself.
        startActivity<StudentLoanInfoActivity>(
                "EXTRA_STUDENT_INFO" to studentInfo,
                "EXTRA_DATE_OF_BIRTH" to dateOfBirth,
                "EXTRA_CITIZEN_ID" to citizenId,
                "EXTRA_BILL_TYPE" to TransactionType.STUDENT_LOAN.ordinal
        )
        // Finishing keeps Back from returning to the terms after acceptance.
        finish()
    }

    private fun configureWebSettings() {
        webViewContent.settings.run {
            blockNetworkImage = false
            loadsImagesAutomatically = true
            defaultFontSize = 16
            // Setting the minimum to the default size keeps text from shrinking below 16 when the
            // page is scaled down.
            minimumFontSize = 16
            allowFileAccess = false
            @Suppress("DEPRECATION")
            setAppCacheEnabled(false)
            setGeolocationEnabled(false)
            setNeedInitialFocus(false)
            useWideViewPort = true
            // Together with the wide viewport, overview mode zooms out so the page width fits the
            // screen.
            loadWithOverviewMode = true
        }
    }

    private fun setupWebView() {
        // Starts at the smallest scale so the zoomed-out overview layout applies from the first
        // draw.
        webViewContent.setInitialScale(1)
        webViewContent.setBackgroundColor(Color.TRANSPARENT)
        webViewContent.isHapticFeedbackEnabled = false
        // Returning true consumes each long press, so the WebView's own long-press handling, such
        // as text selection, does not run.
        webViewContent.setOnLongClickListener(ConsumeLongClickListener)
        webViewContent.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webViewContent.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            // This runs after every finished page load, so the user can only act once content has
            // been rendered.
            override fun onPageFinished(view: WebView?, url: String?) {
                setButtonsEnabled()
            }
        }
    }

    private fun setButtonsEnabled() {
        btnAccept.isEnabled = true
        btnNoAccept.isEnabled = true
    }

    override fun onBackPressed() {
        // The back press is logged before the default handling closes the activity.
        Analytics.logEvent(R.string.event_click, R.string.student_loan_term_back)
        super.onBackPressed()
    }

    override fun showCitizenId(tcHtml: String) {
        // Trailing whitespace is removed from the HTML, which is then inserted into the
        // app_term_html format string and loaded as UTF-8 HTML.
        webViewContent.loadDataWithBaseURL("", getString(R.string.app_term_html, tcHtml.trimEnd()), "text/html", "UTF-8", null)
    }

    override fun clearTcInfo() {
        // Only hides the progress indicator; the loaded page stays on screen.
        progressLoading.hide()
    }
}
