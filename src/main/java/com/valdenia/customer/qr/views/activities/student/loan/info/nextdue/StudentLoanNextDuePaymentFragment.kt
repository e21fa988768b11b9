/*
 * Shows a student loan account as either an overdue card or a next-due card inside a loading, data
 * and empty layout. An account arrives from the fragment arguments once the view exists, and again
 * from the host activity's accountsFlow. Both paths hand it to the presenter, which is built with
 * this fragment as its contract view and drives the show and hide methods below. Each stream event
 * first shows the loading state, then is debounced and delivered through the scheduler
 * transformer. Every view lookup goes through an id-keyed cache that is emptied when the view is
 * destroyed.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info.nextdue

import android.app.ThaiDateConfig
import android.app.DefaultSchedulerProvider
import android.app.StudentLoanAccount
import android.app.StudentLoanCardPresenter
import android.app.StudentLoanCardContract
import android.app.StudentLoanView
import android.app.formatAmount
import android.app.hide
import android.app.show
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment
import java.util.HashMap
import java.util.concurrent.TimeUnit

class StudentLoanNextDuePaymentFragment : BaseFragment(), StudentLoanCardContract.View2 {

    override fun getScreenNameRes(): Int? = null


    companion object {
        /**
         * The account may be null; the key must match the one read back in
         * loadAccountFromArguments.
         */
        fun newInstance(account: StudentLoanAccount?): StudentLoanNextDuePaymentFragment {
            return StudentLoanNextDuePaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_STUDENT_LOAN_ACCOUNT", account)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_student_loan_next_due_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.loadAccountFromArguments()
    }

    private fun loadAccountFromArguments() {
        val argsArg = this.arguments?.getParcelable<StudentLoanAccount>("ARG_STUDENT_LOAN_ACCOUNT")
        // Missing arguments or a null account skip the presenter, so the layouts keep their
        // inflated visibility.
        argsArg?.let {
            presenter.onCardLoaded(it)
        }
    }

    /**
     * Shows the overdue card and stacks four amounts in one TextView, one per line: accumulated
     * bill, total interest, late charge and fee.
     */
    override fun showGraduateCard(account: StudentLoanAccount) {
        (findViewCached(R.id.cvOverDue) as CardView).show()

        val outstandingPrinciple = account.accumBillAmt.formatAmount()
        val overdueInterest = account.interestTotalAmt.formatAmount()
        val lateFees = account.lateChargeAmt.formatAmount()
        val graduateFees = account.feeAmt.formatAmount()

        (findViewCached(R.id.tvInterest) as TextView).text =
                "$outstandingPrinciple\n$overdueInterest\n$lateFees\n$graduateFees"

        (findViewCached(R.id.tvAmountTotal) as TextView).text = account.totalAccumBill.formatAmount()
        (findViewCached(R.id.tvOverDay) as TextView).text = getString(R.string.num_of_day, account.noOfLateBill.toString())
    }


    override fun showNotGraduateCard(account: StudentLoanAccount) {

        (findViewCached(R.id.cvNextDue) as CardView).show()
        val principle = account.principle.formatAmount()
        val interest = account.interestTotalAmt.formatAmount()

        // When the total-accumulated flag is off, the value holds two lines, principle then
        // interest; otherwise it holds only the principle under the principle label.
        if (!account.isShowTotalAccumInfo) {
            (findViewCached(R.id.tvDefineInterestLabel) as TextView).text = getText(R.string.student_loan_define_interest)
            (findViewCached(R.id.tvDefineInterest) as TextView).text =
                    "$principle\n$interest"
        } else {
            (findViewCached(R.id.tvDefineInterestLabel) as TextView).text = getText(R.string.student_loan_principle)
            (findViewCached(R.id.tvDefineInterest) as TextView).text = "$principle"
        }
        // A null due date is passed on as an empty string. The server date is reformatted from
        // yyyy-MM-dd to d MMM yy and shown under the period, so period 3 of 12 gives "3/12" on the
        // first line.
        val dueDate = ThaiDateConfig.formatServerDateTime("yyyy-MM-dd", account.nextDueDate
                ?: "", "d MMM yy")

        (findViewCached(R.id.tvNextDue) as TextView).text =
                "${account.period}/${account.totalPeriod}\n$dueDate"
    }

    override fun showCards() {
        // These non-null assertions throw if the fragment has no view, because findViewCached then
        // returns null.
        findViewCached(R.id.loadingLayout)!!.hide()
        (findViewCached(R.id.dataLayout) as ConstraintLayout).show()
        findViewCached(R.id.emptyLayout)!!.hide()
        (findViewCached(R.id.studentLoanNextDueScrollView) as NestedScrollView).scrollTo(0, 0)
    }

    override fun hideCards() {
        findViewCached(R.id.loadingLayout)!!.hide()
        (findViewCached(R.id.dataLayout) as ConstraintLayout).hide()
        findViewCached(R.id.emptyLayout)!!.show()
    }

    /**
     * True reveals both infoLayout and tvInfo inside emptyLayout; false reveals only tvInfo and
     * leaves infoLayout as it was.
     */
    override fun showNotGraduate(visible: Boolean) {
        if (visible) {
            findViewCached(R.id.emptyLayout)!!
                    .findViewById<ConstraintLayout>(R.id.infoLayout).show()
            findViewCached(R.id.emptyLayout)!!
                    .findViewById<TextView>(R.id.tvInfo).show()
        } else {
            (findViewCached(R.id.tvInfo) as TextView).show()
        }
    }

    /**
     * Hides the same two info views that showNotGraduate(true) reveals.
     */
    override fun showError() {
        (findViewCached(R.id.tvInfo) as TextView).hide()
        findViewCached(R.id.emptyLayout)!!
                .findViewById<ConstraintLayout>(R.id.infoLayout).hide()

    }

    override fun hideQr() {
        (findViewCached(R.id.cvOverDue) as CardView).hide()
    }

    override fun hideStatus() {
        (findViewCached(R.id.cvNextDue) as CardView).hide()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? StudentLoanView.Presenter)?.let { host ->
            this.host = host
            val loanInfoObs = host.accountsFlow
                    .doOnEach {
                        findViewCached(R.id.loadingLayout)!!.show()
                        findViewCached(R.id.emptyLayout)!!.hide()
                        (findViewCached(R.id.dataLayout) as ConstraintLayout).hide()
                    }
                    .debounce(750L, TimeUnit.MILLISECONDS)
                    .compose(DefaultSchedulerProvider.applySchedulers())

            // The subscription is handed to the host, and the fragment keeps no reference to it.
            val loanInfoSub = loanInfoObs.subscribe(::onStudentLoanInfoChanged, ::onStudentLoanInfoError)
            host.handleAction(loanInfoSub)
        }
    }

    private fun onStudentLoanInfoChanged(account: StudentLoanAccount?) {
        presenter.onCardLoaded(account)
    }

    private fun onStudentLoanInfoError(e: Throwable) {
        // A stream error ends with the empty layout showing.
        hideCards()

    }

    private var host: StudentLoanView.Presenter? = null
    private val presenter: StudentLoanCardContract.Presenter
            by lazy { StudentLoanCardPresenter(this) }


    /**
     * Created on the first lookup and keyed by view resource id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A missing entry or a cached null is looked up again, but only while the fragment has a
        // view.
        if (view == null) {
            if (getView() != null) {
                view = getView()!!.findViewById(resId)
                viewCache!![resId] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache stops a recreated view from being served views from the destroyed
        // one.
        clearViewCache()
    }

}
