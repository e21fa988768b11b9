package com.valdenia.customer.qr.views.activities.student.loan.info.card

import android.app.dal
import android.app.dvs
import android.app.dwl
import android.app.ecg
import android.app.ejy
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
            requireView().findViewById<TextView>(dal.Code.studentLoanCardTitle).text = ejy.jX(anL())
            requireView().findViewById<TextView>(dal.Code.accountStudentLoanCard).text = ajQ()
            requireView().findViewById<AmountView>(dal.Code.studentLoanCardTotalAmount).setAmount(anM().toString())
            requireView().findViewById<AmountView>(dal.Code.studentLoanCardLatestLoanAmount).setAmount(anO().toString())
            // The progress bar takes whole numbers: anO() is the maximum and anM() the progress.
            // Both are truncated by toInt(), and null counts as zero. For example, 1500.75 of
            // 2000.00 shows as 1500 of 2000.
            requireView().findViewById<ProgressBar>(dal.Code.cardStudentLoanProgressBar).max = (anO() ?: BigDecimal.ZERO).toInt()
            requireView().findViewById<ProgressBar>(dal.Code.cardStudentLoanProgressBar).progress = (anM() ?: BigDecimal.ZERO).toInt()
            requireView().findViewById<ImageView>(dal.Code.studentLoanCardImg).setImageResource(ejy.jY(anL()))
            setupCardClickListener()
        }
    }

    private fun setupCardClickListener() {
        // On click, an event is logged with the title string chosen from anL(), and then the
        // detail screen opens.
        dwl.do__2(requireView().findViewById<CardView>(dal.Code.stdInfoCardView)) {
            getLoanTitleRes().run {
                ecg.cAt.try_(R.string.event_click, this)
            }
            (activity as StudentLoanInfoActivity).run {
                Intent(activity, StudentLoanInfoDetailActivity::class.java).apply {
                    putExtra("EXTRA_BILL_TYPE", dvs.STUDENT_LOAN_DETAIL.ordinal)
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
     * Any other code, including null, maps to R.string.no_track.
     */
    private fun getLoanTitleRes() = when (studentInfoCard?.anL()) {
        "ICL" -> R.string.student_loan_info_card_icl
        "EDU" -> R.string.student_loan_info_card_edu
        "55001" -> R.string.student_loan_info_card_icl55
        else -> R.string.no_track
    }
}
