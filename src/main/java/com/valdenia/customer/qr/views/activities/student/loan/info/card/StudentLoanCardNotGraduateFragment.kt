/*
 * Shows the card for a borrower who has not graduated. Using the account from the base class, it
 * fills the title and icon from compcode, the account number and the total amount. It sets no
 * click handler, so unlike the graduate card it opens no detail screen.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info.card

import android.app.StudentLoanUtils
import android.app.requireView
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountView

class StudentLoanCardNotGraduateFragment : StudentLoanCardFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_student_loan_card_not_graduate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when no account was passed, which leaves the layout defaults in place.
        studentInfoCard?.run {
            requireView().findViewById<TextView>(R.id.studentLoanCardTitle).text = StudentLoanUtils.getStatusMessage(compcode)
            requireView().findViewById<TextView>(R.id.accountStudentLoanCard).text = acctNo
            // Unlike the graduate card, this total field shows totalAmt rather than principleAmount.
            requireView().findViewById<AmountView>(R.id.studentLoanCardTotalAmount).setAmount(totalAmt.toString())
            requireView().findViewById<ImageView>(R.id.studentLoanCardImg).setImageResource(StudentLoanUtils.getStatusIcon(compcode))
        }
    }
}
