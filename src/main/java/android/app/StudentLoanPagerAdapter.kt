/*
 * Supplies a two-page pager: next due payment, then statement, both built from the same nullable
 * account.
 */
package android.app

import android.support.v4.app.Fragment
import com.valdenia.customer.qr.views.activities.student.loan.info.nextdue.StudentLoanNextDuePaymentFragment
import com.valdenia.customer.qr.views.activities.student.loan.info.statement.StudentLoanStatementFragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class StudentLoanPagerAdapter(
    fragmentManager: FragmentManager,
    private val titles: ArrayList<String>,
    private val account: StudentLoanAccount?
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Positions other than 0 and 1 yield null, matching the fixed count of 2.
     */
    override fun getItem(position: Int): Fragment? {
        return when (position) {
            0 -> StudentLoanNextDuePaymentFragment.newInstance(account)
            1 -> StudentLoanStatementFragment.newInstance(account)
            else -> null
        }
    }

    /**
     * A missing title, e.g. position 1 with a one-item list, shows as an empty string rather than
     * failing.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles.getOrNull(position).orEmpty()
    }

    override fun getCount(): Int {
        return 2
    }
}
