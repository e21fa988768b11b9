/*
 * Lists the welfare benefits for a card and opens a benefit's history when one is tapped. onCreate
 * reads the card and account numbers from the extras, wires pull-to-refresh and the RecyclerView,
 * and then calls loadBenefits. That method builds a request and hands it to the presenter. The
 * presenter answers through the CardDetailView callbacks: showLoading and hideLoading drive the
 * swipe spinner, showDetail fills the adapter and switches to the list, and showEmpty switches to
 * the empty page. A tap logs an event and then starts either the tutorial or the history screen,
 * passing the ids and the most recently loaded list.
 */
package com.valdenia.customer.qr.views.activities.welfare.benefit

import android.app.WelfareBenefitPresenter
import android.app.BenefitModel
import android.app.GetCardDetailRequestModel
import android.app.AppSession
import android.app.ThaiDateConfig
import android.app.Analytics
import android.app.CardSofStore
import android.app.ActivityTransitions
import android.app.CardDetailView
import android.app.WelfareAdapter
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transaction.history.welfare.TutorialHistoryActivity
import com.valdenia.customer.qr.views.activities.transaction.history.welfare.WelfareTransactionHistoryActivity
import kotlinx.android.synthetic.main.activity_welfare_benefit.*
import org.jetbrains.anko.intentFor
import android.support.v7.widget.DefaultItemAnimator

class WelfareBenefitActivity : BaseActivity(), CardDetailView, WelfareAdapter.OnWelfareClickListener {

    override val titleRes = R.string.header_welfare_benefit
    override val optionalTitleRes: Int? = R.string.no_track

    /**
     * Cleared on every load; onResume reloads only while this flag is true.
     */
    private var reloadOnResume = false

    /**
     * Created on first access through the welfareBenefitPresenter getter, which happens in the
     * first loadBenefits call from onCreate.
     */
    private val welfareBenefitPresenterLazy = lazy { WelfareBenefitPresenter(this) }
    private var cardNumber = ""
    private var accountNumber = ""

    /**
     * Stays null until the first showDetail, so a tap before that sends a null list in the extras.
     */
    private var benefitList: ArrayList<BenefitModel>? = null
    private val benefitAdapter = WelfareAdapter(arrayListOf(), null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare_benefit)

        intent.extras?.let {
            // Both fields fall back to "" when their key is missing, and stay "" if the intent has
            // no extras at all.
            cardNumber = it.getString("EXTRA_CARD_NUMBER", "")
            accountNumber = it.getString("EXTRA_ACCOUNT_NUMBER", "")
        }

        benefitAdapter.setOnWelfareClickListener(this)

        swipeLayout.setOnRefreshListener {
            loadBenefits()
        }

        with(benefitRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = benefitAdapter
        }

        loadBenefits()
    }

    override fun onResume() {
        super.onResume()

        if (reloadOnResume) {
            loadBenefits()
        }
    }

    private fun loadBenefits() {
        reloadOnResume = false
        // The request's card number comes from the stored welfare source of fund, not from the
        // cardNumber extra. The month is the current year-month from ThaiDateConfig, so every
        // refresh asks for the current month.
        val request = GetCardDetailRequestModel(
            cardNumber = CardSofStore.getWfSof()?.sourceOfFund,
            yearMonth = ThaiDateConfig.currentYearMonth()
        )
        welfareBenefitPresenter.loadCardDetail(request)
    }

    override fun showDetail(welfareList: ArrayList<BenefitModel>, infoDate: String) {
        benefitList = welfareList
        benefitAdapter.updateList(welfareList, infoDate)
        // The footer is turned on only after data arrives, so an empty result never shows it.
        benefitAdapter.setShowFooter(true)
        showBenefitList()
    }

    private fun showBenefitList() {
        // Child 0 of the switcher is the list, and child 1 is the empty page used by showEmpty.
        benefitViewSwitcher.displayedChild = 0
    }

    override fun showLoading() {
        // The check avoids restarting the spinner when a pull gesture has already turned it on
        // before loadBenefits runs.
        if (!swipeLayout.isRefreshing) {
            swipeLayout.setRefreshing(true)
        }
    }

    override fun hideLoading() {
        if (swipeLayout.isRefreshing) {
            swipeLayout.setRefreshing(false)
        }
    }

    override fun showEmpty() {
        benefitViewSwitcher.displayedChild = 1
    }

    override fun onWelfareClick(welfare: BenefitModel) {
        Analytics.logEvent(R.string.event_click, resources.getString(R.string.card_benefit, welfare.id))
        // A null benefit id becomes "" instead of being passed as null.
        routeToBenefitDetail(welfare.id.orEmpty())
    }

    // The tutorial is shown only once; afterwards the history opens directly.
    private fun routeToBenefitDetail(benefitId: String) {
        // The flag is cleared before the tutorial starts, so every later tap goes straight to the
        // history, even if the tutorial is left at once.
        if (AppSession.isTutorialWelfareHistory()) {
            AppSession.setTutorialWelfareHistory(false)

            openTutorialHistory(benefitId)
        } else {
            openTransactionHistory(benefitId)
        }
    }

    private fun openTutorialHistory(benefitId: String) {
        // Stops any running spinner before leaving, because the presenter may not call hideLoading
        // before this activity is covered.
        hideLoading()
        intentFor<TutorialHistoryActivity>(
            "EXTRA_BENEFIT_ID" to benefitId,
            "EXTRA_CARD_NUMBER" to cardNumber,
            "EXTRA_ACCOUNT_NUMBER" to accountNumber,
            "EXTRA_BENEFIT_LIST" to benefitList
        ).apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }.let { intent ->
            startActivity(intent)
            // The slide animation is applied right after startActivity, so the new screen enters
            // from the right.
            ActivityTransitions().slideInRight(this)
        }
    }

    private fun openTransactionHistory(benefitId: String) {
        hideLoading()
        intentFor<WelfareTransactionHistoryActivity>(
            "EXTRA_BENEFIT_ID" to benefitId,
            "EXTRA_CARD_NUMBER" to cardNumber,
            "EXTRA_ACCOUNT_NUMBER" to accountNumber,
            "EXTRA_BENEFIT_LIST" to benefitList
        ).apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }.let { intent ->
            startActivity(intent)
            ActivityTransitions().slideInRight(this)
        }
    }

    /**
     * Reading this property forces the lazy, so the presenter is built on the first call and that
     * same instance is reused afterwards.
     */
    private val welfareBenefitPresenter: WelfareBenefitPresenter
        get() = welfareBenefitPresenterLazy.value
}
