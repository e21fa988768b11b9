/*
 * Supplies one history page per month, newest first, and titles each tab with its month name in
 * Thai.
 */
package android.app

import com.valdenia.customer.qr.views.activities.transaction.history.paotang.adapter.HistoryFragment
import android.support.v4.app.Fragment
import java.util.Locale
import org.joda.time.DateTime
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class MonthPagerAdapter(
  fragmentManager: FragmentManager,
  private val accountId: String,
  private val monthCount: Int
) : FragmentStatePagerAdapter(fragmentManager) {
  private val monthPattern = "MMMM"
  /**
   * Captured once at construction, so the titles stay fixed even if the month changes while the
   * adapter exists.
   */
  private val currentMonth = DateTime.now()

  override fun getItem(position: Int): Fragment {
    return HistoryFragment.newInstance(accountId, position)
  }

  override fun getCount() = monthCount

  override fun getPageTitle(position: Int): CharSequence {
    // Position n is n months before currentMonth, shown as a full month name.
    return currentMonth.minusMonths(position).toString(monthPattern, Locale("th", "TH"))
  }
}
