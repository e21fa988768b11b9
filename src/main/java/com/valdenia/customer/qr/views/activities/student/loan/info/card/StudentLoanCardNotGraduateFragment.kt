package com.valdenia.customer.qr.views.activities.student.loan.info.card

import android.app.dal
import android.app.ejy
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
        // Nothing is filled when no card was passed in.
        studentInfoCard?.run {
            requireView().findViewById<TextView>(dal.Code.studentLoanCardTitle).text = ejy.jX(anL())
            requireView().findViewById<TextView>(dal.Code.accountStudentLoanCard).text = ajQ()
            // Unlike the graduate card, this total field shows anO() rather than anM().
            requireView().findViewById<AmountView>(dal.Code.studentLoanCardTotalAmount).setAmount(anO().toString())
            requireView().findViewById<ImageView>(dal.Code.studentLoanCardImg).setImageResource(ejy.jY(anL()))
        }
    }
}
