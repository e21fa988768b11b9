/*
 * Shows one graduate student-loan card built from a parcelable passed in the arguments. onCreate
 * reads the card, onViewCreated binds the title, account, amounts, image and progress bar to it,
 * and a tap on the card opens the detail screen. If the argument is missing, nothing is bound and
 * no click handler is set. The detail intent combines the card with the citizen id and date of
 * birth held by the host activity.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info

import android.app.djc
import android.app.dvs
import android.app.ejy
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.student.loan.info.detail.StudentLoanInfoDetailActivity
import kotlinx.android.synthetic.main.fragment_student_loan_card_graduate.*

class StudentLoanCardGraduateFragment : Fragment() {

    companion object

    // Anyone can read this, but only this fragment can set it. It stays null until onCreate finds
    // the argument.
    var studentInfoCard: djc? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_loan_card_graduate, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            studentInfoCard = it.getParcelable("EXTRA_STUDENT_INFO_CARD")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole binding is skipped when there is no card, so the views keep their layout
        // defaults.
        studentInfoCard?.also { studentInfoCard ->
            studentLoanCardTitle.text =
                ejy.jX(studentInfoCard.anL())
            accountStudentLoanCard.text =
                studentInfoCard.ajQ()
            studentLoanCardTotalAmount
                .setAmount(studentInfoCard.anM().toString())
            studentLoanCardLatestLoanAmount
                .setAmount(studentInfoCard.anO().toString())
            studentLoanCardImg.setImageResource(
                ejy.jY(studentInfoCard.anL())
            )
            // The bar's maximum comes from anO and its progress from anM, each 0 when null. For
            // example, 1000 and 250 give a bar filled to 250 of 1000.
            cardStudentLoanProgressBar.max =
                studentInfoCard.anO()?.toInt() ?: 0
            cardStudentLoanProgressBar.progress =
                studentInfoCard.anM()?.toInt() ?: 0

            setupDetailClick()
        }
    }

    private fun setupDetailClick() {
        stdInfoCardView.setOnClickListener {

            // This cast throws ClassCastException if any other activity hosts the fragment. Both
            // values are read when the card is tapped, not when it is created.
            val citizenId = (activity as StudentLoanInfoActivity).citizenId
            val dateOfBirth = (activity as StudentLoanInfoActivity).dateOfBirth

            val intent = Intent(activity, StudentLoanInfoDetailActivity::class.java)
            intent.putExtra("EXTRA_CITIZEN_ID", citizenId)
            intent.putExtra("EXTRA_DATE_OF_BIRTH", dateOfBirth)
            // The bill type is sent as the enum's ordinal, so reordering the dvs constants changes
            // the number the detail screen receives.
            intent.putExtra("EXTRA_BILL_TYPE", dvs.STUDENT_LOAN_DETAIL.ordinal)
            intent.putExtra("EXTRA_STUDENT_INFO", studentInfoCard)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
