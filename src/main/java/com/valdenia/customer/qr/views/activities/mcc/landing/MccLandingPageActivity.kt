/*
 * Shows one card's landing list of currency rows, e-money rows and a trailing footer, and routes
 * taps on them to other screens. On each resume the landing presenter receives the card held in
 * myCardsData and calls back showCurrencyList or showError. A footer tap asks the consent
 * presenter to load that card, which comes back through submitConfirmation and opens the consent
 * screen. Any other row logs an analytics event and opens the submit screen. myCardsData survives
 * recreation through the saved-state bundle under "EXTRA_MODEL".
 */
package com.valdenia.customer.qr.views.activities.mcc.landing

import android.app.CardConsentPresenter
import android.app.CardDetailModel
import android.app.CardListView
import android.app.CardSelection
import android.app.MyCardItemModel
import android.app.Analytics
import android.app.LandingItem
import android.app.LandingItemType
import android.app.LandingPresenter
import android.app.LandingView
import android.app.MccLandingAdapter
import android.app.setupView
import android.app.showToastText
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import com.valdenia.customer.qr.views.activities.mcc.consent.MccConsentActivity
import com.valdenia.customer.qr.views.activities.mcc.submit.MccSubmitActivity
import org.jetbrains.anko.intentFor

class MccLandingPageActivity : BaseActivity(), CardListView, LandingView, MccLandingAdapter.OnItemClickListener {
    /**
     * Created in onCreate and then asked for the landing items on every onResume.
     */
    lateinit var presenter: LandingPresenter
    private lateinit var consentPresenter: CardConsentPresenter

    override val titleRes = R.string.header_mcc
    override val optionalTitleRes: Int? = R.string.travel_card_home
    override var clickEventId: Int? = R.string.travel_card_home_back
    /**
     * Must be assigned before showCurrencyList or onItemClick runs, since reading an unassigned
     * lateinit property throws.
     */
    lateinit var adapter: MccLandingAdapter
    /**
     * Null until it is restored from saved state; while null, footer taps do nothing and the
     * submit screen gets a null card status.
     */
    var myCardsData: MyCardItemModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcc_landing_page)

        presenter = LandingPresenter(this)
        consentPresenter = CardConsentPresenter(this)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the consent or submit screen reloads the list;
        // a null card is passed through as is.
        presenter.setCardData(myCardsData)
    }

    /**
     * Uses the same extra keys as MccMyCardsActivity.submitTransferWithModel, so the consent
     * screen gets the same extras from either caller.
     */
    fun openConsent(myCardsData: MyCardItemModel, response: CardSelection) {
        val intent = Intent(this, MccConsentActivity::class.java)
        intent.putExtra("EXTRA_MODEL", myCardsData)
        intent.putExtra("EXTRA_MODEL_LIST", response)
        startActivity(intent)
    }

    /**
     * Callback for consentPresenter.loadCardData, reached from a footer tap.
     */
    override fun submitConfirmation(response: CardSelection, myCardsData: MyCardItemModel) {
        openConsent(myCardsData, response)
    }

    override fun showCurrencyList(list: ArrayList<LandingItem>) {
        // Mutates the caller's list; for example, three currency rows become four items with the
        // footer last. The empty CardDetailModel only fills the item's required model.
        list.add(LandingItem(LandingItemType.FOOTER, CardDetailModel()))
        adapter.setItems(list)

        val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayoutMccLanding)
        swipeLayout.isRefreshing = false
    }

    override fun showError(error: ServiceException) {
        // Pressing OK stops the spinner, opens HomeActivity and finishes this screen, so Back does
        // not lead back to the failed list.
        showErrorDialog(error, R.string.DIALOG_BTN_OK) {
            findViewById<SwipeRefreshLayout>(R.id.swipeLayoutMccLanding).isRefreshing = false
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    override fun onItemClick(item: LandingItem, position: Int) {
        // Compares the adapter's int view type with enum ordinals, so the adapter's view types
        // must equal LandingItemType ordinals.
        when (adapter.getItemViewType(position)) {
            LandingItemType.EMONEY.ordinal -> {
                // TODO: Call e-money Api
                showToastText("Call service E-Money", 0)
            }
            LandingItemType.FOOTER.ordinal -> {
                Analytics.logEvent(R.string.event_click, R.string.travel_card_home_term_cond)
                myCardsData?.let {
                    consentPresenter.loadCardData(it)
                }
            }
            else -> {
                // Every row type other than e-money and footer is handled as a currency row.
                trackCurrencyEvent(item)
                openSubmit(item.landingResponseModel)
            }
        }
    }

    private fun trackCurrencyEvent(item: LandingItem) {
        // Builds a string resource name from the currency, e.g. "USD" gives
        // "travel_card_home_usd"; a null code gives "travel_card_home_null", and a missing name
        // gives id 0.
        val resId = resources.getIdentifier("travel_card_home_${item.landingResponseModel.currencyCode?.toLowerCase()}", "string", packageName)
        Analytics.logEvent(R.string.event_click, resId)
    }

    private fun openSubmit(model: CardDetailModel) {
        // MccSubmitActivity reads these three extras by key.
        startActivity(intentFor<MccSubmitActivity>(
            "EXTRA_CURRENCY" to model.currencyCode,
            "TO_ACCT_ID" to model.accountOfCardNo,
            "EXTRA_CARD_STATUS" to myCardsData?.cardStatus
        ))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.run {
            // Same key the card arrives under from MccMyCardsActivity and that
            // onRestoreInstanceState reads back.
            putParcelable("EXTRA_MODEL", myCardsData)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.apply {
            myCardsData = getParcelable("EXTRA_MODEL")
        }

    }
}
