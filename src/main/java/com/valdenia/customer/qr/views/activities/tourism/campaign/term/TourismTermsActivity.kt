/*
 * Shows the tourism campaign terms as HTML in a WebView and lets the user accept or reject them.
 * onCreate sets up the buttons and WebView first, then reads the terms HTML and terms version from
 * the launching intent, then loads the HTML. Both buttons are enabled when the page finishes
 * loading. Accepting logs the click and opens the citizen ID scan with the terms version, while
 * rejecting logs the click and closes the screen.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.term

import android.app.AnalyticsHelper
import android.app.Analytics
import android.app.PinFlow
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.scancid.ScanCitizenIdActivity

import kotlinx.android.synthetic.main.activity_secondary_tourism_terms_and_condition.*

import org.jetbrains.anko.startActivity

class TourismTermsActivity : BaseActivity() {
    override val titleRes = R.string.header_tourism_campaign_term
    override val optionalTitleRes: Int? = R.string.gwallet_terms

    /**
     * Filled by readIntentExtras and empty until then, so loadTerms must run after it.
     */
    private var termContent: String = ""
    /**
     * Passed unchanged to ScanCitizenIdActivity when the user accepts.
     */
    private var termsVersion: String = ""

    // Swallows long clicks so the web content cannot be selected
    private object LongClickBlocker : View.OnLongClickListener {
        override fun onLongClick(v: View?) = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secondary_tourism_terms_and_condition)
        setupViews()
        // Must come before loadTerms, which receives termContent. setupViews runs earlier so the
        // WebViewClient is installed before the page load starts.
        readIntentExtras()
        loadTerms(termContent)
    }

    private fun readIntentExtras() {
        // A missing extra throws IllegalStateException inside onCreate, so the caller must supply
        // both TERM_CONTENT and EXTRA_TOURISM_TERMS_VERSION.
        termContent = intent.getStringExtra("TERM_CONTENT") ?: throw IllegalStateException()
        termsVersion =
            intent.getStringExtra("EXTRA_TOURISM_TERMS_VERSION") ?: throw IllegalStateException()
    }

    fun loadTerms(tcHtml: String) {
        // Trailing whitespace is trimmed before the content goes into the app_term_html format
        // string. For example, "<p>Terms</p>\n" is inserted as "<p>Terms</p>".
        val html = getString(R.string.app_term_html, tcHtml.trimEnd())
        // The page is built from the string, with an empty base URL and a null history URL.
        webViewContent.loadDataWithBaseURL(
            "",
            html,
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun setupViews() {
        setupButtons()
        configureWebSettings()
        setupWebView()
    }

    private fun setupButtons() {
        btnAccept.setOnClickListener(::onAcceptClick)
        btnReject.setOnClickListener(::onRejectClick)
    }

    private fun configureWebSettings()  {
        with(webViewContent.settings)
        {
            blockNetworkImage = false
            loadsImagesAutomatically = true
            defaultFontSize = 16
            minimumFontSize = 16
            allowFileAccess = false
            setAppCacheEnabled(false)
            setGeolocationEnabled(false)
            setNeedInitialFocus(false)
            // Together with setInitialScale(1) in setupWebView, the wide viewport and overview
            // mode zoom the content out to fit the screen width.
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }

    private fun setupWebView() {
        webViewContent.setInitialScale(1)
        // Color 0 is fully transparent, so the layout background shows behind the page.
        webViewContent.setBackgroundColor(0)
        webViewContent.isHapticFeedbackEnabled = false
        webViewContent.setOnLongClickListener(LongClickBlocker)
        webViewContent.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        webViewContent.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            // Enables both buttons once the terms page has finished loading.
            override fun onPageFinished(view: WebView?, url: String?) {
                btnAccept.isEnabled = true
                btnReject.isEnabled = true

            }
        }
    }

    private fun onAcceptClick(view: View)
    {
        // Records the accept click through both analytics helpers before navigating.
        Analytics.logEvent(R.string.event_click, R.string.gwallet_terms_accept)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_terms_accept)
        openScanCitizenId()
    }

    private fun onRejectClick(view: View)
    {
        Analytics.logEvent(R.string.event_click, R.string.gwallet_terms_decline)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_terms_decline)
        // Closes this screen without starting the scan flow.
        finish()
    }

    /**
     * Starts the scan in registration mode and forwards termsVersion. This activity is not
     * finished, so it stays on the back stack.
     */
    fun openScanCitizenId() = startActivity<ScanCitizenIdActivity>(
        "EXTRA_TOURISM_VERIFICATION_PURPOSE" to PinFlow.REGISTRATION,
        "EXTRA_TOURISM_TERMS_VERSION" to termsVersion
    )
}
