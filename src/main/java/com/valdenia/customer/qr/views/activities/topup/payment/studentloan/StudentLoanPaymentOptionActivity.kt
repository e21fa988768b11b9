package com.valdenia.customer.qr.views.activities.topup.payment.studentloan

import android.app.Analytics
import android.app.BalanceHeaderScrollBinding
import android.app.GetPaymentOptionsResponseModel
import android.app.PaymentOption
import android.app.StudentLoanAccount
import android.app.StudentLoanAdapter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.submit.StudentLoanSubmitActivity

/**
 * Lists the payment options the server offers for one loan account (total pay-off, instalment
 * due, accumulated bills, or an amount of the user's choice). Picking one opens the amount screen
 * with that amount filled in; "specify" leaves it empty.
 */
class StudentLoanPaymentOptionActivity : TopUpPaymentBaseActivity() {

    override var titleResId: Int = R.string.header_student_loan
    override val headerTitleRes: Int? = R.string.student_loan_info

    private lateinit var binding: BalanceHeaderScrollBinding
    private lateinit var studentLoanAccount: StudentLoanAccount
    private var paymentOptions = GetPaymentOptionsResponseModel()
    private var citizenId = ""
    private var dateOfBirth = ""
    private val optionAdapter = StudentLoanAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        studentLoanAccount = intent.getParcelableExtra("EXTRA_STUDENT_LOAN_ACCOUNT") ?: StudentLoanAccount()
        paymentOptions = intent.getParcelableExtra("EXTRA_STUDENT_LOAN_PAYMENT") ?: GetPaymentOptionsResponseModel()
        citizenId = intent.getStringExtra("EXTRA_CITIZEN_ID").orEmpty()
        dateOfBirth = intent.getStringExtra("EXTRA_DATE_OF_BIRTH").orEmpty()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_student_loan_payment)
        // The header reads "<labelPrefix>: <label>", the label being the loan account.
        balanceInfo.labelPrefix = getString(R.string.student_loan)
        binding.setSummary(balanceInfo)
        binding.setLabel(studentLoanAccount.acctNo.orEmpty())
        binding.billerTypeImage.setImageResource(android.app.StudentLoanUtils.getStatusIcon(studentLoanAccount.compcode))
        binding.executePendingBindings()

        optionAdapter.onItemClick = { onOptionSelected(it) }
        binding.studentLoanList.layoutManager = LinearLayoutManager(this)
        binding.studentLoanList.adapter = optionAdapter
        optionAdapter.replaceItems(paymentOptions.options)
    }

    private fun onOptionSelected(option: PaymentOption) {
        Analytics.logEvent(R.string.event_click, R.string.student_loan_info_pay_button)
        // A fixed option carries its amount on; "specify" lets the user type one.
        balanceInfo.amount = if (option.specifyAmount || option.type == "ระบุเอง") null else option.value.toPlainString()
        // The fund's bill references: the borrower's citizen id and the loan account.
        balanceInfo.ref1 = citizenId
        balanceInfo.paymentRef1 = citizenId
        balanceInfo.ref2 = studentLoanAccount.acctNo
        balanceInfo.paymentRef2 = studentLoanAccount.acctNo
        createIntent(StudentLoanSubmitActivity::class.java).apply {
            putExtra("EXTRA_BILLER_PROFILE", balanceInfo)
            putExtra("EXTRA_STUDENT_LOAN_ACCOUNT", studentLoanAccount)
            putExtra("EXTRA_CITIZEN_ID", citizenId)
            putExtra("EXTRA_DATE_OF_BIRTH", dateOfBirth)
        }.also(::startActivity)
    }
}
