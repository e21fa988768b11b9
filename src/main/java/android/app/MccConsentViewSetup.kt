/*
 * Extension functions that build the MCC consent screen: they bind presenters, configure a WebView
 * that shows the consent HTML, and wire the refuse and accept buttons. setupView runs the steps in
 * an order the rest relies on: presenters exist before any button click can reach them, the
 * WebView client is attached before content loads so onPageFinished fires, and intent extras are
 * read before the consent model is used. Refusing closes the activity, and accepting sends a
 * consent request built from the consent and transfer models.
 */
package android.app

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.mcc.consent.MccConsentActivity

fun MccConsentActivity.setupView() {
    bindPresenters()
    setupActionBar()
    setupWebSettings()
    setupWebView()
    setupButtons()
    extractIntent()
    initViewWithConsentModel()
}

fun MccConsentActivity.setupActionBar() {
    this.supportActionBar?.let { actionBar ->
        actionBar.applyInverseBackButton()
    }
}

fun MccConsentActivity.extractIntent() {
    intent.extras?.let { extras ->
        consentResponse = extras.getParcelable("EXTRA_MODEL_LIST")
        transferModel = extras.getParcelable("EXTRA_MODEL")
    }
}

fun MccConsentActivity.initViewWithConsentModel() {
    // Load the consent content as HTML
    val content = consentResponse?.content ?: ""
    this.loadTermsHtml(content)
    // Unlike the card status check, a missing flag here counts as not accepted, so a null
    // consentResponse leaves both buttons visible.
    val isAcceptConsent = consentResponse?.isAcceptConsent ?: false
    if (isAcceptConsent) {
        this.setButtonVisibility(View.GONE)
    } else {
        this.setButtonVisibility(View.VISIBLE)
    }
}

fun MccConsentActivity.setButtonVisibility(visibility: Int) {
    findViewById<Button>(R.id.btnMccConsentRefuse)?.visibility = visibility
    findViewById<Button>(R.id.btnMccConsentAccept)?.visibility = visibility
}

fun MccConsentActivity.setEnableButton(enable: Boolean) {
    findViewById<Button>(R.id.btnMccConsentRefuse)?.setEnabled(enable)
    findViewById<Button>(R.id.btnMccConsentAccept)?.setEnabled(enable)
}


private fun MccConsentActivity.bindPresenters() {
    this.mccAcceptConsentPresenter = MccConsentPresenter(this)
    this.mccRegisterAccountPresenter = CardConsentPresenterParam(this)
}

private fun MccConsentActivity.setupWebSettings() {
    // Images load, while file access, app cache and geolocation are turned off for this WebView.
    findViewById<WebView>(R.id.mccWebViewContent).settings.apply {
        blockNetworkImage = false
        loadsImagesAutomatically = true
        defaultFontSize = 14
        allowFileAccess = false
        setAppCacheEnabled(false)
        setGeolocationEnabled(false)
        setNeedInitialFocus(false)
    }
}

private fun MccConsentActivity.setupWebView() {
    findViewById<WebView>(R.id.mccWebViewContent).setBackgroundColor(Color.WHITE)
    findViewById<WebView>(R.id.mccWebViewContent).setHapticFeedbackEnabled(false)
    findViewById<WebView>(R.id.mccWebViewContent).setOnLongClickListener (LongClickBlocker.instance)
    findViewById<WebView>(R.id.mccWebViewContent).webViewClient =
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.mccWebViewLoading).hide()
                // The buttons become enabled here, once the page load has finished.
                setEnableButton(true)
            }
        }
}

private fun MccConsentActivity.setupButtons() {
    findViewById<Button>(R.id.btnMccConsentRefuse)?.setOnClickListener {
        Analytics.logEvent(
            R.string.event_click,
            R.string.travel_card_consent_reject
        )
        finish()
    }

    findViewById<Button>(R.id.btnMccConsentAccept)?.setOnClickListener {
        Analytics.logEvent(
            R.string.event_click,
            R.string.travel_card_consent_accept
        )
        // Null fields from either model are sent as null, and a successful reply reaches
        // onConsentSuccess through the presenter.
        mccAcceptConsentPresenter.requestConsent(
            MccAcceptConsentFlagCardRequestModel(
                versionTC = consentResponse?.versionTC,
                cardNo = transferModel?.cardNo,
                cardType = transferModel?.cardType
            )
        )
    }
}

private fun MccConsentActivity.loadTermsHtml(content: String) {
    // The consent content is formatted into the app_term_html string template before it is loaded
    // as UTF-8 HTML.
    val termsHtml = getString(R.string.app_term_html, content)
    findViewById<WebView>(R.id.mccWebViewContent).loadDataWithBaseURL(
        "",
        termsHtml,
        "text/html",
        "UTF-8",
        null
    )
}
