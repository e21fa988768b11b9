/*
 * Feeds a fragment pager one WelfareHistoryFragment per page, built from the shared welfare
 * history model and the page index, with Thai month names as tab titles.
 */
package android.app

import com.valdenia.customer.qr.views.activities.transaction.history.welfare.viewpager.WelfareHistoryFragment

import java.util.Locale

import org.joda.time.DateTime
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class WelfareHistoryPagerAdapter constructor(
    fm: FragmentManager,
    private val pageCount: Int,
    private val welfareHistoryModel: WelfareTransactionHistoryModel
) : FragmentStatePagerAdapter(fm) {

    private val datePattern = "MMMM"
    /**
     * Read once at construction. Position 0 is this month, so with a count of 3 the tabs show this
     * month and the two before it.
     */
    private val currentDate = DateTime.now()

    override fun getItem(position: Int): android.support.v4.app.Fragment {
        return WelfareHistoryFragment.newInstance(welfareHistoryModel, position)
    }

    override fun getCount() = this@WelfareHistoryPagerAdapter.pageCount

    // Page title is the Thai month name, counting back from the current month
    override fun getPageTitle(position: Int): CharSequence {
        return currentDate.minusMonths(position).toString(datePattern, Locale("th", "TH"))
    }

}
