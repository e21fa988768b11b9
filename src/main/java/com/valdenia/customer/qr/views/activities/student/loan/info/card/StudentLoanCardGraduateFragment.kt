/*
 * Shows the card for a graduated borrower and opens the loan detail screen when it is tapped. Once
 * the base class supplies the account, onViewCreated fills the title, account number, both
 * amounts, a repayment progress bar and the status icon, then wires the click handler. The handler
 * logs an analytics event labelled by compcode and starts the detail activity with the account
 * plus the host activity's citizen ID and date of birth.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info.card

import android.app.TransactionType
import android.app.ViewUtils
import android.app.Analytics
import android.app.StudentLoanUtils
import android.app.requireView
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountView
import com.valdenia.customer.qr.views.activities.student.loan.info.StudentLoanInfoActivity
import com.valdenia.customer.qr.views.activities.student.loan.info.detail.StudentLoanInfoDetailActivity
import java.math.BigDecimal

class StudentLoanCardGraduateFragment : StudentLoanCardFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_student_loan_card_graduate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        studentInfoCard?.run {
            requireView().findViewById<TextView>(R.id.studentLoanCardTitle).text = StudentLoanUtils.getStatusMessage(compcode)
            requireView().findViewById<TextView>(R.id.accountStudentLoanCard).text = acctNo
            requireView().findViewById<AmountView>(R.id.studentLoanCardTotalAmount).setAmount(principleAmount.toString())
            requireView().findViewById<AmountView>(R.id.studentLoanCardLatestLoanAmount).setAmount(totalAmt.toString())
            // The progress bar takes whole numbers: totalAmt is the maximum and principleAmount the progress.
            // Both are truncated by toInt(), and null counts as zero. For example, 1500.75 of
            // 2000.00 shows as 1500 of 2000.
            requireView().findViewById<ProgressBar>(R.id.cardStudentLoanProgressBar).max = (totalAmt ?: BigDecimal.ZERO).toInt()
            requireView().findViewById<ProgressBar>(R.id.cardStudentLoanProgressBar).progress = (principleAmount ?: BigDecimal.ZERO).toInt()
            requireView().findViewById<ImageView>(R.id.studentLoanCardImg).setImageResource(StudentLoanUtils.getStatusIcon(compcode))
            // The click handler is only set when an account is present.
            setupCardClickListener()
        }
    }

    private fun setupCardClickListener() {
        ViewUtils.setOnClick(requireView().findViewById<CardView>(R.id.stdInfoCardView)) {
            getLoanTitleRes().run {
                Analytics.logEvent(R.string.event_click, this)
            }
            (activity as StudentLoanInfoActivity).run {
                Intent(activity, StudentLoanInfoDetailActivity::class.java).apply {
                    // Sent as the enum's ordinal, so reordering the TransactionType constants
                    // changes the number the detail screen receives.
                    putExtra("EXTRA_BILL_TYPE", TransactionType.STUDENT_LOAN_DETAIL.ordinal)
                    putExtra("EXTRA_CITIZEN_ID", this@run.citizenId)
                    putExtra("EXTRA_DATE_OF_BIRTH", this@run.dateOfBirth)
                    putExtra("EXTRA_STUDENT_INFO", studentInfoCard)
                }

            }.run {
                startActivity(this)
            }
        }
    }

    /**
     * Maps compcode to a string resource used as the analytics label; an unknown or null code, as
     * when no account was passed, gives no_track.
     */
    private fun getLoanTitleRes() = when (studentInfoCard?.compcode) {
        "ICL" -> R.string.student_loan_info_card_icl
        "EDU" -> R.string.student_loan_info_card_edu
        "55001" -> R.string.student_loan_info_card_icl55
        else -> R.string.no_track
    }
}
