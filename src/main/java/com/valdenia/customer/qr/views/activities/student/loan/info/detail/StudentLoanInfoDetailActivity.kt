/*
 * Shows the details of one student loan account passed in by the launching screen and starts its
 * payment flow. Tapping pay selects the matching product and asks the profile presenter to confirm
 * it. The presenter answers through showProfile, which stores the biller profile and requests
 * payment options. When those options arrive, every collected value is forwarded to the payment
 * option screen. Failures from either presenter go to showError.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info.detail

import android.app.Analytics
import android.app.BalanceInfo
import android.app.GetPaymentOptionsResponseModel
import android.app.PaymentProfileContract
import android.app.PaymentProfilePresenter
import android.app.ProductInfo
import android.app.ProductInfoLoader
import android.app.StudentLoanAccount
import android.app.StudentLoanPaymentBase
import android.app.StudentLoanPaymentOption
import android.app.StudentLoanPaymentOptionContract
import android.app.StudentLoanPaymentOptionPresenter
import android.app.StudentLoanUtils
import android.app.TransactionType
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.StudentLoanPaymentOptionActivity
import android.databinding.DataBindingUtil

class StudentLoanInfoDetailActivity : TopUpPaymentBaseActivity(),
    PaymentProfileContract.PaymentProfileView,
    StudentLoanPaymentOptionContract.View {

    /**
     * Case-insensitive match for the type of the payment product group searched in
     * findPaymentItem.
     */
    private val paymentTitleKey = "payment_title_loan"

    lateinit var binding: StudentLoanPaymentBase
    private lateinit var studentLoanAccount: StudentLoanAccount
    /**
     * Filled only by showProfile, so it is null until the profile presenter has answered; it is
     * read when the payment option screen is started.
     */
    private var billerProfile: BalanceInfo? = null

    /**
     * Lazy, so the presenter is created on the first pay tap and not during onCreate.
     */
    private val profilePresenter: PaymentProfileContract.Presenter by lazy {
        PaymentProfilePresenter(view = this)
    }

    private val paymentOptionPresenter: StudentLoanPaymentOptionPresenter by lazy {
        StudentLoanPaymentOptionPresenter(view = this)
    }

    /**
     * Missing extras become empty strings rather than null, so later requests and extras always
     * carry a String.
     */
    private var citizenId: String = ""
    private var dateOfBirth: String = ""


    override var titleRes: Int = com.valdenia.customer.qr.R.string.app_name
    override val headerTitleRes: Int? = com.valdenia.customer.qr.R.string.student_loan_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        citizenId = intent?.getStringExtra("EXTRA_CITIZEN_ID") ?: ""
        dateOfBirth = intent?.getStringExtra("EXTRA_DATE_OF_BIRTH") ?: ""

        studentLoanAccount = intent.getParcelableExtra("EXTRA_STUDENT_INFO")

        binding =
            DataBindingUtil.setContentView(
                this,
                com.valdenia.customer.qr.R.layout.activity_student_loan_info_detail,
            )
        // The bound layout reads its fields from this account; the card title and icon below are
        // set directly because they depend on the company code.
        binding.studentLoan = studentLoanAccount


        findViewById<TextView>(R.id.studentLoanCardTitle).apply {
            text = StudentLoanUtils.getStatusMessage(studentLoanAccount.compcode)
        }
        findViewById<ImageView>(R.id.studentLoanCardImg).apply {
            setImageResource(StudentLoanUtils.getStatusIcon(studentLoanAccount.compcode))
        }

        findViewById<Button>(R.id.btnStudentLoanPayment).apply {
            setOnClickListener {
                Analytics.logEvent(
                    R.string.event_click,
                    R.string.student_loan_detail_pay_button,
                )
                // A null or empty company code makes the tap only log the event, so no product is
                // selected and no request is sent.
                if (studentLoanAccount.compcode?.isNotEmpty() == true) {
                    findPaymentItem(studentLoanAccount.compcode ?: "").also {
                        selectPaymentItem(it)
                    }
                    // Selection must happen first so the receipt details built here describe the
                    // matched product.
                    profilePresenter.confirmProduct(receiptDetails())
                }
            }
        }

        // Without an outstanding balance the button is disabled, so the listener above never runs.
        findViewById<Button>(R.id.btnStudentLoanPayment).isEnabled =
            StudentLoanUtils.hasOutstandingBalance(studentLoanAccount)
    }

    override fun onBackPressed() {
        Analytics.logEvent(
            R.string.event_click,
            R.string.student_loan_detail_back
        )
        super.onBackPressed()
    }

    /**
     * Picks the product group whose type equals paymentTitleKey, then the product whose code
     * equals the given code, both ignoring case. If the group has no product list or no matching
     * code, an empty ProductInfo is returned.
     */
    private fun findPaymentItem(studentCode: String): ProductInfo {
        return ProductInfoLoader.getPaymentProducts(this)
            .first { it.type.equals(paymentTitleKey, ignoreCase = true) }
            .productInfo
            ?.find { it.code.equals(studentCode, ignoreCase = true) }
            ?: ProductInfo()
    }

    /**
     * The profile is stored before the options request so that onPaymentOptionsLoaded can forward
     * it.
     */
    override fun showProfile(resp: BalanceInfo) {
        billerProfile = resp
        requestPaymentProfile()
    }

    /**
     * Null account number or company code are sent as empty strings.
     */
    private fun requestPaymentProfile() {
        StudentLoanPaymentOption(
            accNo = studentLoanAccount.acctNo ?: "",
            compCode =  studentLoanAccount.compcode ?: "",
            citizenId = citizenId,
        ).also { request ->
            paymentOptionPresenter.loadPaymentOptions(request)
        }
    }

    override fun onPaymentOptionsLoaded(resp: GetPaymentOptionsResponseModel) {
        createIntent(StudentLoanPaymentOptionActivity::class.java).apply {
            putExtra("EXTRA_BILLER_PROFILE", billerProfile)
            putExtra("EXTRA_DATE_OF_BIRTH", dateOfBirth)
            putExtra("EXTRA_STUDENT_LOAN_PAYMENT", resp)
            putExtra("EXTRA_CITIZEN_ID", citizenId)
            putExtra("EXTRA_STUDENT_LOAN_ACCOUNT", studentLoanAccount)
            // The enum's ordinal is passed rather than the enum itself, so the receiving screen
            // must map the integer back.
            putExtra("EXTRA_BILL_TYPE", TransactionType.PAYMENT.ordinal)
        }.also(::startActivity)
    }

    /**
     * Handles errors from both presenters through the same mapped dialog.
     */
    override fun showError(error: ServiceException) {
        showErrorDialogMapped(error)
    }

}
