package com.valdenia.customer.qr.views.activities.topup.payment.studentloan.submit

import android.app.dfy
import android.app.dge
import android.app.djc
import android.app.dvt
import android.app.dxy
import android.app.ecg
import android.app.elw
import android.app.elx
import android.app.ely
import android.app.elz
import android.app.erk
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity

class StudentLoanSubmitActivity : TopUpPaymentBaseActivity(), ely.V,
    erk.V {
    override val supportType = dvt.SUPPORT_WELFARE
    // The "TC" code selects the gwallet screen name.
    override val titleRes: Int? = if (dxy.cwv.for__2() == "TC") {
        R.string.gwallet_billamt_screen
    } else {
        R.string.biller_amt_screen
    }

    var studentLoanAccount = djc()
        /**
         * Only this activity replaces the account, and onCreate does so once.
         */
        private set

    val submitPresenter: ely.Code by lazy {
        elz(this)
    }

    private val categoryIdPresenter: erk.Code by lazy {
        elw(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_student_loan_submit)

        // Falls back to an empty account when the intent carries none.
        studentLoanAccount = intent?.getParcelableExtra<djc>("EXTRA_STUDENT_LOAN_ACCOUNT")
            ?: djc()

        // Runs last, once the layout is inflated and studentLoanAccount holds its final value.
        elx.do__2(this)
    }

    override fun import_(error: ServiceException) {
        // More than one supertype supplies import_, so Kotlin needs the qualified call; errors go
        // to ely.V's version.
        super<ely.V>.import_(error)
    }

    override fun do__9(profile: dfy, resp: dge) {
        categoryIdPresenter.if__2(profile, resp)
    }

    override fun <T> do__12(clazz: Class<T>, profile: dfy, submitResp: dge) {
        val intent = createIntent(clazz)
        // The next screen gets the biller profile and submit response under these extra keys.
        intent.putExtra("EXTRA_BILLER_PROFILE", profile)
        intent.putExtra("EXTRA_MODEL", submitResp)
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back click is logged after the default back handling.
        ecg.cAt.try_(R.string.event_click, R.string.bill_amt_back)
    }
}
