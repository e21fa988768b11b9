/*
 * Lists the signed-in account's cards, reloading them on every resume. The cards presenter drives
 * the list and the refresh spinner through showCards, showLoading and hideLoading. Tapping the
 * placeholder card opens the detail screen. Tapping a real card logs an event chosen by card type
 * and asks the consent presenter to load that card. The result comes back through
 * submitConfirmation and goes on to the card-status presenter. The two submit callbacks open
 * either the landing page with the card, or the consent screen with the card and the selection.
 */
package com.valdenia.customer.qr.views.activities.mcc.mycard

import android.app.CardConsentPresenter
import android.app.MyCardItemModel
import android.app.CardSelection
import android.app.CardStatusPresenter
import android.app.TransferView
import android.app.CardViewType
import android.app.Analytics
import android.app.AppSession
import android.app.MyCardsAdapter
import android.app.MyCardsPresenter
import android.app.MyCardsView
import android.app.setupView
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.mcc.consent.MccConsentActivity
import com.valdenia.customer.qr.views.activities.mcc.landing.MccLandingPageActivity
import org.jetbrains.anko.startActivity

class MccMyCardsActivity : BaseActivity(), TransferView, MyCardsView,
    MyCardsAdapter.OnCardClickListener {
    override val titleRes = R.string.header_mcc_my_card
    override val optionalTitleRes: Int? = R.string.travel_card_my_card
    override var clickEventId: Int? = R.string.travel_card_my_card_back

    lateinit var mccMyCardPresenter: MyCardsPresenter
    private lateinit var mccConsentPresenter: CardConsentPresenter
    private lateinit var mccCheckCardStatusMyCardPresenter: CardStatusPresenter
    /**
     * Built once with an empty list; each load replaces its cards instead of creating a new
     * adapter.
     */
    private val cardAdapter = MyCardsAdapter(ArrayList<MyCardItemModel>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_cards)

        mccMyCardPresenter = MyCardsPresenter(this)
        mccConsentPresenter = CardConsentPresenter(this)
        mccCheckCardStatusMyCardPresenter = CardStatusPresenter(this)

        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Uses the account id from AppSession, so a card change made on another screen shows up on
        // return.
        mccMyCardPresenter.loadCards(AppSession.getAccountId())
    }

    override fun onItemClick(myCardItem: MyCardItemModel, position: Int) {
        // The placeholder row is recognised by its view type matching the NULL_CARD ordinal, not
        // by the item's data.
        if (cardAdapter.getItemViewType(position) == CardViewType.NULL_CARD.ordinal) {
            Analytics.logEvent(R.string.event_click, R.string.travel_card_my_card_more_detail)
            startActivity<MccMyCardsDetailActivity>()
        } else {
            // For example, "VDB" logs the black-card event and an empty type logs the ultra event,
            // while any unlisted type, such as "DEBIT", falls back to the prepaid event.
            val resId = when (myCardItem.cardType) {
                "PREPAID" -> R.string.travel_card_my_card_prepaid
                "VDB" -> R.string.travel_card_my_card_black
                "" -> R.string.travel_card_my_card_ultra
                else -> R.string.travel_card_my_card_prepaid
            }
            Analytics.logEvent(R.string.event_click, resId)
            mccConsentPresenter.loadCardData(myCardItem)
        }
    }

    override fun showCards(cardList: List<MyCardItemModel>) {
        cardAdapter.setCards(cardList)
        // Listener and adapter are set again on every load, so taps work even on the first
        // showCards call.
        cardAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.recyclerViewMyCards).adapter = cardAdapter
    }

    override fun showLoading() {
        val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // Starts the spinner only if it is idle, so repeated calls leave it running.
        if (!swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        val swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        if (swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = false
        }
    }

    override fun submitConfirmation(response: CardSelection, myCardsData: MyCardItemModel) {
        // The card is not opened directly here; the status presenter decides what happens next.
        mccCheckCardStatusMyCardPresenter.handleCardStatus(response, myCardsData)
    }

    override fun submitTransfer(myCardsData: MyCardItemModel) {
        val intent = Intent(this, MccLandingPageActivity::class.java)
        // The landing page saves and restores its card under this same "EXTRA_MODEL" key.
        intent.putExtra("EXTRA_MODEL", myCardsData)
        startActivity(intent)
    }

    override fun submitTransferWithModel(myCardsData: MyCardItemModel, response: CardSelection) {
        val intent = Intent(this, MccConsentActivity::class.java)
        intent.putExtra("EXTRA_MODEL", myCardsData)
        intent.putExtra("EXTRA_MODEL_LIST", response)
        startActivity(intent)
    }
}
