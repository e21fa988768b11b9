package android.app

import com.valdenia.customer.qr.views.activities.transaction.history.paotang.adapter.HistoryFragment
import android.support.v4.app.Fragment
import java.util.Locale
import org.joda.time.DateTime

class MonthPagerAdapter(
  fragmentManager: gd,
  private val accountId: String,
  private val monthCount: Int
) : gj(fragmentManager) {
  private val monthPattern = "MMMM"
  private val currentMonth = DateTime.now()

  /**
   * The page position doubles as the month offset for the fragment.
   */
  override fun ag(position: Int): Fragment {
    return HistoryFragment.factory(accountId, position)
  }

  override fun getCount() = monthCount

  override fun aW(position: Int): CharSequence {
    // Titles count back from the adapter's creation month and use Thai month names.
    return currentMonth.minusMonths(position).toString(monthPattern, Locale("th", "TH"))
  }
}
