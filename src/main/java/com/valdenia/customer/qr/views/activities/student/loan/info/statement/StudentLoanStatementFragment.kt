/*
 * Shows the statements of one student loan account in a list, with a message page for errors or
 * empty results. The lazily created presenter gets this fragment as its view. It receives an
 * account from two sources: the fragment arguments, in setupViews, and later changes from the
 * hosting activity's accountsFlow. Both go through onCardSelected, and the presenter answers by
 * calling showStatements, showError or the graduate-status methods. setupViews runs in
 * onViewCreated, so the first account is selected before onActivityCreated subscribes to further
 * changes.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info.statement

import android.app.StudentLoanAccount
import android.app.StudentLoanListContract
import android.app.show
import android.app.hide
import android.app.LoanAcctStatement
import android.app.DefaultSchedulerProvider
import android.app.StudentLoanView
import android.app.StudentLoanStatementAdapter
import android.app.StudentLoanListPresenter
import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment
import com.valdenia.customer.qr.service.ServiceException

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_student_loan_statement.*

class StudentLoanStatementFragment : BaseFragment(), StudentLoanListContract.View2 {
    override fun showTitle(header: Int) {
        tvList.setText(header)
    }

    override fun getScreenNameRes(): Int? = titleResId

    private val titleResId: Int? = null
    private val presenter: StudentLoanListContract.Presenter by lazy { StudentLoanListPresenter(this) }

    private val adapter = StudentLoanStatementAdapter(ArrayList<LoanAcctStatement>())

    companion object {
        // The account is stored under the same key that setupViews reads back, so the two key
        // strings must stay identical. A null account is stored as-is.
        fun newInstance(studentLoanAccount: StudentLoanAccount?) = StudentLoanStatementFragment().apply {
            val bundle = Bundle().apply {
                putParcelable("ARG_STUDENT_LOAN_ACCONT", studentLoanAccount)
            }
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_student_loan_statement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? StudentLoanView.Presenter)?.run {
            // Debounce passes on only the last account after 750 ms without a new one, so three
            // emissions within 500 ms lead to a single onCardSelected call. An error ends the
            // stream, and later account changes are then not received.
            handleAction(
                    accountsFlow
                            .debounce(750L, TimeUnit.MILLISECONDS)
                            .compose(DefaultSchedulerProvider.applySchedulers())
                            .subscribe(this@StudentLoanStatementFragment::onStudentLoanInfoChanged,
                                    this@StudentLoanStatementFragment::onStudentLoanInfoError))
        }
    }

    private fun onStudentLoanInfoChanged(it: StudentLoanAccount?) {

        presenter.onCardSelected(it)
    }

    private fun onStudentLoanInfoError(it: Throwable) {
        // Called without an exception, so showError takes the branch with the generic
        // no-statement-data message.
        showError()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.d("${javaClass.simpleName} visible $isVisibleToUser")
    }

    private fun setupViews() {
        recyclerViewTransaction.adapter = adapter
        // Tells the RecyclerView that its own size does not depend on the adapter contents.
        recyclerViewTransaction.setHasFixedSize(true)
        val account = arguments?.getParcelable<StudentLoanAccount>("ARG_STUDENT_LOAN_ACCONT")
        presenter.onCardSelected(account)
    }

    override fun showStatements(data: ArrayList<LoanAcctStatement>) {
        adapter.setStatements(data)
        // Child 1 of the switcher is the list and child 0 is the message page.
        setSwitcherChild(1)
        // Scrolls back to the top so that a newly selected account's statements start from their
        // first entry.
        studentLoanStatementScrollView.scrollTo(0, 0)
    }

    override fun showError(e: ServiceException?) {
        // Clears the list so that statements from a previously selected account are not left
        // behind the message.
        adapter.clear()
        setSwitcherChild(0)
        if (e != null) {
            tvNoData.text = getErrorMessage(e)
        } else {
            tvNoData.setText(R.string.student_loan_no_statement_data)
        }
    }

    override fun showGraduateStatus() {
        infoTopLayout.show()
    }

    override fun hideGraduateStatus() {
        infoTopLayout.hide()
    }

    override fun showNotGraduateStatus() {
        infoBottomLayout.show()
    }

    override fun hideNotGraduateStatus() {
        infoBottomLayout.hide()
    }

    private fun setSwitcherChild(displayedChild: Int) {
        statementSwitcher.displayedChild = displayedChild
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
