package com.valdenia.customer.qr.views.activities.student.loan.info.statement

import android.app.StudentLoanAccount
import android.app.StudentLoanStatementContract
import android.app.cd
import android.app.cf
import android.app.djo
import android.app.dxj
import android.app.ejw
import android.app.ekd
import android.app.ekg
import android.app.new_
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment
import com.valdenia.customer.qr.service.ServiceException

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_student_loan_statement.*

class StudentLoanStatementFragment : BaseFragment(), StudentLoanStatementContract.View {
    override fun ma(header: Int) {
        tvList.setText(header)
    }

    override fun getScreenNameRes(): Int? = titleResId

    private val titleResId: Int? = null
    private val presenter: StudentLoanStatementContract.Presenter by lazy { ekg(this) }

    private val adapter = ekd(ArrayList<djo>())

    companion object {
        fun newInstance(studentLoanAccount: StudentLoanAccount?) = StudentLoanStatementFragment().apply {
            val bundle = Bundle().apply {
                // This key must match the one read back in setupViews, spelling included, or the
                // account comes back null.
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

        (activity as? ejw.Code)?.run {
            // Subscribes only when the host activity is an ejw.Code. The 750 ms debounce passes on
            // only the last value after a quiet spell: three updates within 500 ms reach the
            // presenter once.
            do__11(
                    aGH()
                            .debounce(750L, TimeUnit.MILLISECONDS)
                            .compose(dxj.atn())
                            .subscribe(this@StudentLoanStatementFragment::onStudentLoanInfoChanged,
                                    this@StudentLoanStatementFragment::onStudentLoanInfoError))
        }
    }

    private fun onStudentLoanInfoChanged(it: StudentLoanAccount?) {

        presenter.break_(it)
    }

    // The throwable is dropped. switch_ is called with no exception, so no error text is built
    // from it.
    private fun onStudentLoanInfoError(it: Throwable) {
        switch_()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        new_("${javaClass.simpleName} visible $isVisibleToUser")
    }

    private fun setupViews() {
        recyclerViewTransaction.adapter = adapter
        recyclerViewTransaction.setHasFixedSize(true)
        val account = arguments?.getParcelable<StudentLoanAccount>("ARG_STUDENT_LOAN_ACCONT")
        // This is the first load, from the fragment arguments. A missing argument reaches the
        // presenter as null.
        presenter.break_(account)
    }

    // Shows the list (child 1) and jumps back to the top, so a new statement never opens at an old
    // scroll position.
    override fun catch_(data: ArrayList<djo>) {
        adapter.break__3(data)
        setSwitcherChild(1)
        studentLoanStatementScrollView.scrollTo(0, 0)
    }

    // Clears the rows so stale entries cannot reappear, then shows child 0. A null exception shows
    // the generic no-data text instead of an error message.
    override fun switch_(e: ServiceException?) {
        adapter.clear()
        setSwitcherChild(0)
        if (e != null) {
            tvNoData.text = getErrorMessage(e)
        } else {
            tvNoData.setText(R.string.student_loan_no_statement_data)
        }
    }

    override fun aGU() {
        infoTopLayout.cd()
    }

    override fun aGV() {
        infoTopLayout.cf()
    }

    override fun aGW() {
        infoBottomLayout.cd()
    }

    override fun aGX() {
        infoBottomLayout.cf()
    }

    // Index 0 is the empty or error view and 1 is the list, as catch_ and switch_ use them.
    private fun setSwitcherChild(displayedChild: Int) {
        statementSwitcher.displayedChild = displayedChild
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
