package com.valdenia.customer.qr.views.activities.topup.payment.reference

import android.app.AppSession
import android.app.BalanceInfo
import android.app.PaymentProfileContract
import android.app.PaymentProfilePresenter
import android.app.ProfileRoutePresenter
import android.app.ReferenceContract
import android.app.ReferenceFormHelper
import android.app.WelfareMode
import android.os.Bundle
import android.widget.EditText

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.select.TopUpPaymentSelectAmountActivity
import com.valdenia.customer.qr.views.activities.topup.payment.submit.TopUpPaymentSubmitActivity

/**
 * Reference input (ref1..ref4 as the biller labels them). Next sends the typed references to the
 * payment profile call; the profile it returns decides whether an amount is chosen from a list or
 * typed.
 */
class TopUpPaymentReferenceActivity : TopUpPaymentBaseActivity(),
    ReferenceContract.View2,
    PaymentProfileContract.PaymentProfileView {

    override val supportType: WelfareMode = WelfareMode.SUPPORT_WELFARE

    override val screenTitleResId: Int? =
        if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billref_screen else R.string.bill_ref_screen

    override var backButtonResId: Int? =
        if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billref_back else R.string.bill_ref_back

    @get:JvmName("referencePresenter") private val presenter: ReferenceContract.Presenter by lazy { ProfileRoutePresenter(this) }

    private val profilePresenter: PaymentProfileContract.Presenter by lazy { PaymentProfilePresenter(this) }

    // One entry per reference field, refreshed by ReferenceFormHelper on every edit.
    val validityList: ArrayList<Boolean> = ArrayList()

    val input1: String get() = inputOf(R.id.edtBillerInfo1)
    val input2: String get() = inputOf(R.id.edtBillerInfo2)
    val input3: String get() = inputOf(R.id.edtBillerInfo3)
    val input4: String get() = inputOf(R.id.edtBillerInfo4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup_reference)
        ReferenceFormHelper.setupView(this)
    }

    fun getPresenter(): ReferenceContract.Presenter = presenter

    private fun inputOf(id: Int): String = findViewById<EditText>(id)?.text?.toString()?.trim() ?: ""

    // The references are checked with the server (payment profile with the typed references).
    override fun showError() {
        val profile = balanceInfo.copy(
            ref1 = input1, ref2 = input2, ref3 = input3, ref4 = input4,
            isVerified = null, isPending = null
        )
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
