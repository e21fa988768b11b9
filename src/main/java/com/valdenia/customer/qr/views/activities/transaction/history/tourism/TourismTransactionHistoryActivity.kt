/*
 * Shows transaction history in a three-tab pager, with a drop-down that chooses between two
 * history types, ids "1" and "2". Each drop-down selection rebuilds the pager adapter around a
 * model built from the chosen type, the stored citizen id and the session account id. Known ids
 * also log a click event to both analytics helpers. onCreate sets up the spinner before the tabs,
 * and the tabs mirror whatever adapter the pager currently holds.
 */
package com.valdenia.customer.qr.views.activities.transaction.history.tourism

import android.app.Analytics
import android.app.AppSession
import android.app.BenefitMapper
import android.app.DropDownItem
import android.app.TourismHistoryPagerAdapter
import android.app.CardSofStore
import android.app.PageChangeListener
import android.app.AnalyticsHelper
import android.app.TourismTransactionHistoryModel
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.spinner.CustomSpinner

import kotlinx.android.synthetic.main.activity_tourism_transaction_history.*

class TourismTransactionHistoryActivity: BaseActivity(), CustomSpinner.Code {

    override var titleRes: Int = R.string.header_welfare_history
    override var optionalTitleRes: Int? = R.string.gwallet_gwhistory_screen
    override var clickEventId: Int? = R.string.gwallet_gwhistory_back
    // The number of pages given to every pager adapter built in setupPager.
    private val tabCount = 3
    // Updated by the page listener; at creation it is still 0, so setupTabs selects the first tab.
    private var currentPage: Int = 0
    private var selectedId = ""

    private val dataHolder = BenefitMapper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tourism_transaction_history)

        setupSpinner()
        setupTabs()
    }

    private fun setupSpinner() {
        val gWallet = getString(R.string.tourism_campaign_dropdown_g_wallet)
        val benefit = getString(R.string.tourism_campaign_dropdown_benefit)
        val items = mutableListOf(DropDownItem(gWallet,"", "1"), DropDownItem(benefit,"", "2"))
        spinnerId.setupAdapter(items)
        spinnerId.setListener(this)
        spinnerId.setDefaultSelection("1")
    }

    private fun setupPager(type: String) {
        val accountId = AppSession.getAccountId()
        val userLoginMap = CardSofStore.findByKey(AppSession.getCurrentHome())
        // Falls back to an empty string when there is no stored entry for the current home.
        val citizenId = userLoginMap?.citizenId ?: ""
        val model = TourismTransactionHistoryModel(type, citizenId, accountId)
        // A new adapter is built on every drop-down selection, so the pages are rebuilt rather
        // than reused for the new type.
        viewPagerWelfareHistory.adapter = TourismHistoryPagerAdapter(
                supportFragmentManager,
                tabCount,
                model
        )
    }

    private fun setupTabs() {
        viewPagerWelfareHistory.addOnPageChangeListener(object : PageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
        tabLayoutWelfareHistory.setupWithViewPager(viewPagerWelfareHistory)
        // This call runs once in onCreate; later page changes only update currentPage.
        tabLayoutWelfareHistory.getTabAt(currentPage)?.select()
    }

    override fun onItemSelected(item: DropDownItem, position: Int) {
        selectedId = item.id
        // The pager is rebuilt for every id; only "1" and "2" go on to log analytics.
        setupPager(selectedId)
        when (item.id) {
            "1" -> {
                Analytics.logEvent(R.string.event_click, R.string.gwallet_gwhistory_gwallet)
                AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwhistory_gwallet)
            }
            "2" -> {
                Analytics.logEvent(R.string.event_click, R.string.gwallet_gwhistory_benefit)
                AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_gwhistory_benefit)
            }
        }
    }

    // Leaves the current pager and selectedId unchanged.
    override fun onNothingSelected() {}
}
