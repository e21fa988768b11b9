/*
 * Shows welfare transaction history as tabs in a ViewPager, filtered by a benefit chosen from a
 * custom spinner. onCreate reads the intent extras, fills the spinner from the benefit list
 * through BenefitMapper and selects the incoming benefit id, then links the tabs to the pager. The
 * pager adapter is only built in onItemSelected, so each benefit choice replaces it with a new
 * WelfareHistoryPagerAdapter for that id and logs an analytics event. selectedTab records the last
 * page the user chose.
 */
package com.valdenia.customer.qr.views.activities.transaction.history.welfare

import android.app.BenefitMapper
import android.app.DropDownItem
import android.app.BenefitModel
import android.app.WelfareTransactionHistoryModel
import android.app.Analytics
import android.app.PageChangeListener
import android.app.WelfareHistoryPagerAdapter
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.spinner.CustomSpinner

import kotlinx.android.synthetic.main.activity_welfare_transaction_history.*

class WelfareTransactionHistoryActivity : BaseActivity(), CustomSpinner.Code {

    override val titleRes: Int = R.string.header_welfare_history
    override val optionalTitleRes: Int? = R.string.wf_trans_history_screen
    private var benefitList: ArrayList<BenefitModel>? = null
    private var benefitId: String = ""
    private var cardNumber: String = ""
    private var accountNumber: String = ""
    // Passed to the pager adapter as its page count argument.
    private val pageLimit: Int = 3
    private val spinnerItemMapper: BenefitMapper = BenefitMapper()
    private var selectedTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare_transaction_history)
        readIntentExtras()
        setupSpinner()
        setupTabs()
    }

    private fun readIntentExtras() {
        this.apply {
            benefitId = intent.getStringExtra("EXTRA_BENEFIT_ID")
            cardNumber = intent.getStringExtra("EXTRA_CARD_NUMBER")
            accountNumber = intent.getStringExtra("EXTRA_ACCOUNT_NUMBER")
            benefitList = intent.getParcelableArrayListExtra("EXTRA_BENEFIT_LIST")
        }
    }

    private fun setupSpinner() {
        val items = spinnerItemMapper.mapBenefits(benefitList)
        spinnerId.setupAdapter(items)
        spinnerId.setListener(this@WelfareTransactionHistoryActivity)
        // The pager has no adapter until onItemSelected runs for some benefit.
        spinnerId.setDefaultSelection(benefitId)
    }

    private fun setupPager(citizenCardNumber: String) {
        // The chosen benefit id fills the citizen card number slot, next to the stored card and
        // account numbers, and the last field is left empty.
        val transactionRequest = WelfareTransactionHistoryModel(citizenCardNumber, cardNumber, accountNumber, "")
        viewPagerWelfareHistory.adapter = WelfareHistoryPagerAdapter(
                supportFragmentManager,
                pageLimit, transactionRequest)
    }


    private fun setupTabs() {
        viewPagerWelfareHistory.addOnPageChangeListener(object : PageChangeListener {
            override fun onPageSelected(position: Int) {
                this@WelfareTransactionHistoryActivity.selectedTab = position
            }
        })
        tabLayoutWelfareHistory.setupWithViewPager(viewPagerWelfareHistory)
        // On a fresh start selectedTab is still 0, so the first tab is selected.
        tabLayoutWelfareHistory.getTabAt(selectedTab)?.select()
    }

    override fun onItemSelected(item: DropDownItem, position: Int) {
        benefitId = item.id
        // benefitId is updated before the pager is rebuilt, so the pages and the analytics label
        // both use the newly chosen benefit.
        setupPager(benefitId)
        // The cardhistory string is formatted with the benefit id to build the label sent with the
        // click event.
        val historyWithIdActionLabel = resources.getString(R.string.cardhistory, benefitId)
        Analytics.logEvent(R.string.event_click, historyWithIdActionLabel)
    }

    override fun onNothingSelected() {

    }
}
