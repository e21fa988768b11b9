/*
 * Base for the student loan cards. create puts the account into a new subclass's arguments,
 * onCreate reads it back into studentInfoCard, and onCreateView inflates the subclass's
 * getLayoutId layout, all before onViewCreated.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info.card

import android.app.StudentLoanAccount
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class StudentLoanCardFragment : Fragment() {

    protected var studentInfoCard: StudentLoanAccount? = null
        private set

    companion object {
        /**
         * Uses reflection, so each subclass needs a public no-argument constructor; keeping the
         * account in arguments lets it be read again when the system recreates the fragment.
         */
        fun <T: StudentLoanCardFragment> create(entityClass: Class<T>, loanAccount: StudentLoanAccount) = entityClass.newInstance().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_STUDENT_INFO_CARD", loanAccount)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used in create; with no arguments the field stays null.
        studentInfoCard = this.arguments?.getParcelable("EXTRA_STUDENT_INFO_CARD")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun getLayoutId(): Int
}
