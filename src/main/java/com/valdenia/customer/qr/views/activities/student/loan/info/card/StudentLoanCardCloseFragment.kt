/*
 * Shows a closed student loan card, filling the base class's close layout with the account number
 * and with a title and icon chosen from the account's compcode.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info.card

import android.app.StudentLoanUtils
import android.app.requireView
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

class StudentLoanCardCloseFragment : StudentLoanCardFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_student_loan_card_close

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no account was passed in the arguments, this block is skipped and the layout keeps
        // its default content.
        studentInfoCard?.run {
            requireView().findViewById<TextView>(R.id.studentLoanCardTitle).text = StudentLoanUtils.getStatusMessage(compcode)
            requireView().findViewById<TextView>(R.id.accountStudentLoanCard).text = acctNo
            requireView().findViewById<ImageView>(R.id.studentLoanCardImg).setImageResource(StudentLoanUtils.getStatusIcon(compcode))
        }
    }
}
