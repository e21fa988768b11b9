/*
 * Supplies a fragment pager with one TourismTransactionHistoryFragment per page, each built from
 * the shared history model and its page index, and titles each page with a month name.
 */
package android.app

import com.valdenia.customer.qr.views.activities.transaction.history.tourism.TourismTransactionHistoryFragment

import java.util.Locale

import org.joda.time.DateTime
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class TourismHistoryPagerAdapter constructor(fm: FragmentManager, private val pageCount: Int, private val historyModel: TourismTransactionHistoryModel) : FragmentStatePagerAdapter(fm) {

    private val datePattern = "MMMM"
    /**
     * Captured once at construction, so titles keep the month of creation even if the calendar
     * month changes while the adapter lives.
     */
    private val currentDate: DateTime = DateTime.now()

    override fun getItem(position: Int): android.support.v4.app.Fragment {
        return TourismTransactionHistoryFragment.newInstance(historyModel, position)
    }

    override fun getCount(): Int {
        return pageCount
    }

    // Page title is the Thai month name, counting back from the current month
    override fun getPageTitle(position: Int): CharSequence? {
        return currentDate.minusMonths(position).toString(datePattern, Locale("th", "TH"))
    }
}
