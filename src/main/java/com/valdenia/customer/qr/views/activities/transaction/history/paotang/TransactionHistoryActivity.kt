/*
 * Shows transaction history in a three-tab pager whose pages come from MonthPagerAdapter, built
 * for the current session's account ID. The tab layout is bound to the pager, and a page-change
 * listener keeps selectedTab in step with the visible page. The action bar gets a fixed title and
 * an inverse back button. The options menu is inflated with its email item removed.
 */
package com.valdenia.customer.qr.views.activities.transaction.history.paotang

import android.app.AppSession
import android.app.MonthPagerAdapter
import android.app.PageChangeListener
import android.app.TourismStatusView
import android.app.applyInverseBackButton
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

import kotlinx.android.synthetic.main.activity_transaction_history.*

class TransactionHistoryActivity : BaseActivity(), TourismStatusView {

    override val titleRes = R.string.header_transaction_history
    override val optionalTitleRes: Int? = R.string.no_track

    // Number of pages handed to the adapter, which is also the number of tabs shown.
    private val tabCount = 3

    // Starts at 0, so the first tab is selected on creation. It is updated on every page change.
    private var selectedTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_history)

        setupViewPager()
    }

    fun setupViewPager() {
        viewPagerHistory.adapter =
                MonthPagerAdapter(supportFragmentManager, AppSession.getAccountId(), tabCount)
        tabLayoutHistory.setupWithViewPager(viewPagerHistory)
        viewPagerHistory.addOnPageChangeListener(object : PageChangeListener {
            override fun onPageSelected(position: Int) {
                // Remember the current page
                selectedTab = position
            }
        })
        // Selects the stored tab after binding. The ?. skips the selection if getTabAt returns
        // null for that index.
        tabLayoutHistory.getTabAt(selectedTab)?.select()
    }

    override fun setupActionBar() {
        // Returns early and leaves the bar unchanged when there is no support action bar.
        with(supportActionBar ?: return)
        {
            title = "รายการย้อนหลัง"
            applyInverseBackButton()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transaction_history, menu)
        // Removes the email action right after inflating, so it does not appear in the menu.
        menu?.removeItem(R.id.action_email)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_email -> {
                Toast.makeText(applicationContext, "send email", Toast.LENGTH_SHORT).show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
