package com.valdenia.customer.qr.views.activities.topup.payment.studentloan

import android.app.AppSession
import android.app.BalanceInfo
import android.app.PaymentProfileContract
import android.app.PaymentProfilePresenter
import android.app.ProductInfo
import android.app.ProfileRoutePresenter
import android.app.ReferenceContract
import android.app.WelfareMode
import android.app.setupView
import android.os.Bundle
import android.widget.EditText

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.select.TopUpPaymentSelectAmountActivity
import com.valdenia.customer.qr.views.activities.topup.payment.submit.TopUpPaymentSubmitActivity

/**
 * Student loan payment by references (citizen id and loan account): the two references are checked
 * with the server's payment profile, then the amount screen follows as for any biller.
 */
class StudentLoanWithCitizenActivity : TopUpPaymentBaseActivity(),
    ReferenceContract.View2,
    PaymentProfileContract.PaymentProfileView {

    override val supportType: WelfareMode = WelfareMode.SUPPORT_WELFARE

    override val screenTitleResId: Int? =
        if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billref_screen else R.string.bill_ref_screen

    override var backButtonResId: Int? =
        if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billref_back else R.string.bill_ref_back

    @get:JvmName("referencePresenter") private val presenter: ReferenceContract.Presenter by lazy { ProfileRoutePresenter(this) }

    private val profilePresenter: PaymentProfileContract.Presenter by lazy { PaymentProfilePresenter(this) }

    // One entry per reference field, refreshed on every edit.
    private val validations: ArrayList<Boolean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_loan_with_citizen)
        // The citizen id of the borrower fills the first reference when the profile has none.
        if (balanceInfo.ref1.isNullOrEmpty()) {
            balanceInfo.ref1 = intent.getStringExtra("EXTRA_CITIZEN_ID")
        }
        setupView()
    }

    fun getBiller(): BalanceInfo = balanceInfo

    fun getBillerType(): ProductInfo = productInfo

    fun getBillRef1(): String = inputOf(R.id.edtBillerInfo1)

    fun getBillRef2(): String = inputOf(R.id.edtBillerInfo2)

    fun getValidations(): ArrayList<Boolean> = validations

    fun getAnalytics(): Int = screenName

    fun getPresenter(): ReferenceContract.Presenter = presenter

    private fun inputOf(id: Int): String = findViewById<EditText>(id)?.text?.toString()?.trim() ?: ""

    // The references are checked with the server (payment profile with the typed references).
    override fun showError() {
        val profile = balanceInfo.copy(ref1 = getBillRef1(), ref2 = getBillRef2(), isVerified = null, isPending = null)
        profilePresenter.confirmProfile(profile)
    }

    override fun showProgress() {
        showError()
    }

    // A fixed or typed amount: the amount input screen.
    override fun hideProgress() {
        openScreen(createIntent(TopUpPaymentSubmitActivity::class.java))
    }

    // Amounts offered by the biller: the selection screen.
    override fun showSuccess() {
        openScreen(createIntent(TopUpPaymentSelectAmountActivity::class.java))
    }

    override fun showProfile(profile: BalanceInfo) {
        profile.accountId = balanceInfo.accountId
        balanceInfo = profile
        presenter.saveInput(profile)
    }

    override fun onError(error: ServiceException) {
        findViewById<EditText>(R.id.edtBillerInfo1)?.requestFocus()
    }
}
