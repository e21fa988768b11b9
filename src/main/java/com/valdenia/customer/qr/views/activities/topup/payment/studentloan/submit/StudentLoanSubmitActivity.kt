/*
 * Shows the student loan payment submit screen. onCreate inflates the layout and reads the loan
 * account from the launching intent, then calls setupView. A successful submit reaches
 * showConfirmation, which passes the balance profile and submit response to the confirm-route
 * presenter. register opens any given activity class and carries that same pair as extras. Service
 * failures end in a mapped error dialog.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.studentloan.submit

import android.app.BalanceInfo
import android.app.SubmitResponse
import android.app.StudentLoanAccount
import android.app.WelfareMode
import android.app.AppSession
import android.app.Analytics
import android.app.ConfirmRoutePresenter
import android.app.setupView
import android.app.StudentLoanSubmitContract
import android.app.StudentLoanSubmitPresenter
import android.app.PresenterContract
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity

class StudentLoanSubmitActivity : TopUpPaymentBaseActivity(), StudentLoanSubmitContract.View2,
    PresenterContract.PresenterView {
    override val supportType = WelfareMode.SUPPORT_WELFARE
    // The "TC" code selects the gwallet screen name.
    override val screenTitleResId: Int? = if (AppSession.getCurrentHome() == "TC") {
        R.string.gwallet_billamt_screen
    } else {
        R.string.biller_amt_screen
    }

    /**
     * Anyone can read this, but only this class sets it. onCreate replaces the default, so a read
     * before onCreate gets an empty account.
     */
    var studentLoanAccount = StudentLoanAccount()
        private set

    /**
     * The presenter is built on first access with this activity as its view, so it does not exist
     * until something reads it.
     */
    val submitPresenter: StudentLoanSubmitContract.Presenter by lazy {
        StudentLoanSubmitPresenter(this)
    }

    /**
     * This presenter is also built lazily. showConfirmation is the only code here that uses it.
     */
    private val categoryIdPresenter: PresenterContract.Presenter by lazy {
        ConfirmRoutePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_student_loan_submit)

        // Falls back to an empty account when the intent carries none.
        studentLoanAccount = intent?.getParcelableExtra<StudentLoanAccount>("EXTRA_STUDENT_LOAN_ACCOUNT")
            ?: StudentLoanAccount()

        // By this point the layout is inflated and studentLoanAccount has been assigned.
        setupView()
    }

    override fun showError(error: ServiceException) {
        showErrorDialogMapped(error)
    }

    override fun showConfirmation(profile: BalanceInfo, resp: SubmitResponse) {
        // The profile and response are passed on unchanged. This activity does not inspect them.
        categoryIdPresenter.subscribe(profile, resp)
    }

    /**
     * The target class comes from the caller. Any screen started here must read the
     * EXTRA_BILLER_PROFILE and EXTRA_MODEL keys.
     */
    override fun <T> register(clazz: Class<T>, profile: BalanceInfo, submitResp: SubmitResponse) {
        val intent = createIntent(clazz)
        intent.putExtra("EXTRA_BILLER_PROFILE", profile)
        intent.putExtra("EXTRA_MODEL", submitResp)
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The click is logged after the base back handling has run.
        Analytics.logEvent(R.string.event_click, R.string.bill_amt_back)
    }
}
