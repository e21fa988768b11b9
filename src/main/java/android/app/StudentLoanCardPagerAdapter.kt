/*
 * Pages student loan accounts as fragments and picks a fragment class for each account from its
 * status fields. setCards stores a copy of the given list, and getCards hands out a fresh copy, so
 * changes to either list never reach the adapter's own. Count, item and card lookups all read
 * through that copy.
 */
package android.app

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.valdenia.customer.qr.views.activities.student.loan.info.card.StudentLoanCardCloseFragment
import com.valdenia.customer.qr.views.activities.student.loan.info.card.StudentLoanCardFragment
import com.valdenia.customer.qr.views.activities.student.loan.info.card.StudentLoanCardGraduateFragment
import com.valdenia.customer.qr.views.activities.student.loan.info.card.StudentLoanCardNotGraduateFragment
import android.support.v4.app.FragmentStatePagerAdapter

class StudentLoanCardPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    private var cards: List<StudentLoanAccount> = ArrayList()

    fun getCards(): List<StudentLoanAccount> = ArrayList(cards)

    fun setCards(newList: List<StudentLoanAccount>) {
        cards = ArrayList(newList)
    }

    /**
     * A position outside the list yields null instead of throwing, through getOrNull.
     */
    override fun getItem(position: Int) =
        getCards().getOrNull(position)?.let { createFragment(it) }

    override fun getCount(): Int = getCards().size

    fun getCard(position: Int): StudentLoanAccount? =
        getCards().getOrNull(position)

    private fun createFragment(card: StudentLoanAccount): Fragment {
        return when {
            // With loanAccStatus "00", firstPaymentDateStatus "Y" picks the graduate fragment,
            // while "N", null or any other value picks the not-graduate one. Any other
            // loanAccStatus, for example "01" or null, gets the close fragment.
            card.loanAccStatus == "00" -> when (card.firstPaymentDateStatus) {
                "N" -> StudentLoanCardFragment.create(StudentLoanCardNotGraduateFragment::class.java, card)
                "Y" -> StudentLoanCardFragment.create(StudentLoanCardGraduateFragment::class.java, card)
                else -> StudentLoanCardFragment.create(StudentLoanCardNotGraduateFragment::class.java, card)
            }
            else -> StudentLoanCardFragment.create(StudentLoanCardCloseFragment::class.java, card)
        }
    }
}
