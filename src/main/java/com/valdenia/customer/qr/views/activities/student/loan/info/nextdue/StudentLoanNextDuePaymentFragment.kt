package com.valdenia.customer.qr.views.activities.student.loan.info.nextdue

import android.app.DateUtil
import android.app.DefaultSchedulerProvider
import android.app.StudentLoanAccount
import android.app.StudentLoanCardPresenter
import android.app.StudentLoanNextDuePaymentContract
import android.app.StudentLoanView
import android.app.ViewIds
import android.app.formatAmount
import android.app.gone
import android.app.visible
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

class StudentLoanNextDuePaymentFragment : BaseFragment(), StudentLoanNextDuePaymentContract.View {

    override val screenNameRes: Int? = null


    companion object {
        fun newInstance(account: StudentLoanAccount?): StudentLoanNextDuePaymentFragment {
            return StudentLoanNextDuePaymentFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in loadAccountFromArguments.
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
        // A missing account skips the presenter here, while the flow path passes null through.
        argsArg?.let {
            presenter.onCardLoaded(it)
        }
    }

    override fun showGraduateCard(account: StudentLoanAccount) {
        (findViewCached(ViewIds.Id.cvOverDue) as CardView).visible()

        // These four amounts fill tvInterest, one per line, in this order.
        val outstandingPrinciple = account.accumBillAmt.formatAmount()
        val overdueInterest = account.interestTotalAmt.formatAmount()
        val lateFees = account.lateChargeAmt.formatAmount()
        val graduateFees = account.feeAmt.formatAmount()

        (findViewCached(ViewIds.Id.tvInterest) as TextView).text =
                "$outstandingPrinciple\n$overdueInterest\n$lateFees\n$graduateFees"

        (findViewCached(ViewIds.Id.tvAmountTotal) as TextView).text = account.totalAccumBill.formatAmount()
        (findViewCached(ViewIds.Id.tvOverDay) as TextView).text = getString(R.string.num_of_day, account.noOfLateBill.toString())
    }


    override fun showNotGraduateCard(account: StudentLoanAccount) {

        (findViewCached(ViewIds.Id.cvNextDue) as CardView).visible()
        val principle = account.principle.formatAmount()
        val interest = account.interestTotalAmt.formatAmount()

        // When false, both principal and interest are shown, and the label changes to match.
        if (!account.isShowTotalAccumInfo) {
            (findViewCached(ViewIds.Id.tvDefineInterestLabel) as TextView).text = getText(R.string.student_loan_define_interest)
            (findViewCached(ViewIds.Id.tvDefineInterest) as TextView).text =
                    "$principle\n$interest"
        } else {
            (findViewCached(ViewIds.Id.tvDefineInterestLabel) as TextView).text = getText(R.string.student_loan_principle)
            (findViewCached(ViewIds.Id.tvDefineInterest) as TextView).text = "$principle"
        }
        // A null due date is passed as an empty string. The source pattern is "yyyy-MM-dd" and the
        // shown pattern is "d MMM yy".
        val dueDate = DateUtil.formatServerDateTime("yyyy-MM-dd", account.nextDueDate
                ?: "", "d MMM yy")

        (findViewCached(ViewIds.Id.tvNextDue) as TextView).text =
                "${account.period}/${account.totalPeriod}\n$dueDate"
    }

    /**
     * Shows the data layout, hides the loading and empty layouts, and scrolls back to the top.
     */
    override fun hideCards() {
        findViewCached(ViewIds.Id.loadingLayout)!!.gone()
        (findViewCached(ViewIds.Id.dataLayout) as ConstraintLayout).visible()
        findViewCached(ViewIds.Id.emptyLayout)!!.gone()
        (findViewCached(ViewIds.Id.studentLoanNextDueScrollView) as NestedScrollView).scrollTo(0, 0)
    }

    /**
     * Shows only the empty layout.
     */
    override fun showCards() {
        findViewCached(ViewIds.Id.loadingLayout)!!.gone()
        (findViewCached(ViewIds.Id.dataLayout) as ConstraintLayout).gone()
        findViewCached(ViewIds.Id.emptyLayout)!!.visible()
    }

    /**
     * When false, only tvInfo is shown and infoLayout is left as it is.
     */
    override fun showNotGraduate(visible: Boolean) {
        if (visible) {
            findViewCached(ViewIds.Id.emptyLayout)!!
                    .findViewById<ConstraintLayout>(ViewIds.Id.infoLayout).visible()
            findViewCached(ViewIds.Id.emptyLayout)!!
                    .findViewById<TextView>(ViewIds.Id.tvInfo).visible()
        } else {
            (findViewCached(ViewIds.Id.tvInfo) as TextView).visible()
        }
    }

    override fun showError() {
        (findViewCached(ViewIds.Id.tvInfo) as TextView).gone()
        findViewCached(ViewIds.Id.emptyLayout)!!
                .findViewById<ConstraintLayout>(ViewIds.Id.infoLayout).gone()

    }

    override fun hideQr() {
        (findViewCached(ViewIds.Id.cvOverDue) as CardView).gone()
    }

    override fun hideStatus() {
        (findViewCached(ViewIds.Id.cvNextDue) as CardView).gone()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? StudentLoanView.Host)?.let { host ->
            this.host = host
            // Every event shows the loading layout at once. The debounce then passes on only the
            // last account after 750 ms of quiet, so a burst of updates reaches the presenter
            // once. Schedulers are applied after the debounce.
            val loanInfoObs = host.getAccountsFlow()
                    .doOnEach {
                        findViewCached(ViewIds.Id.loadingLayout)!!.visible()
                        findViewCached(ViewIds.Id.emptyLayout)!!.gone()
                        (findViewCached(ViewIds.Id.dataLayout) as ConstraintLayout).gone()
                    }
                    .debounce(750L, TimeUnit.MILLISECONDS)
                    .compose(DefaultSchedulerProvider.applySchedulers())

            val loanInfoSub = loanInfoObs.subscribe(::onStudentLoanInfoChanged, ::onStudentLoanInfoError)
            // The subscription is handed to the host rather than kept here.
            host.handleAction(loanInfoSub)
        }
    }

    private fun onStudentLoanInfoChanged(account: StudentLoanAccount?) {
        presenter.onCardLoaded(account)
    }

    /**
     * On a stream error the loading layout is hidden and the empty layout shown.
     */
    private fun onStudentLoanInfoError(e: Throwable) {
        showCards()

    }

    private var host: StudentLoanView.Host? = null
    /**
     * Created on first use, so the fragment is already constructed when it is passed in.
     */
    private val presenter: StudentLoanNextDuePaymentContract.Presenter
            by lazy { StudentLoanCardPresenter(this) }


    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up views by id once per view hierarchy. A null result is looked up again on the next
     * call, and before the view exists nothing is cached.
     */
    override fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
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
        // Cached views belong to the destroyed hierarchy, so the cache must be emptied before the
        // view is recreated.
        clearViewCache()
    }

}
