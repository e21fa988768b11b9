package com.valdenia.customer.qr.views.activities.welfare.benefit

import android.app.WelfareBenefitPresenter
import android.app.dtt
import android.app.dtw
import android.app.dxy
import android.app.ecc
import android.app.ecg
import android.app.edg
import android.app.edk
import android.app.epy
import android.app.epz
import android.app.pe
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transaction.history.welfare.TutorialHistoryActivity
import com.valdenia.customer.qr.views.activities.transaction.history.welfare.WelfareTransactionHistoryActivity
import kotlinx.android.synthetic.main.activity_welfare_benefit.*
import org.jetbrains.anko.intentFor

class WelfareBenefitActivity : BaseActivity(), epy, epz.V {

    override val titleRes = R.string.header_welfare_benefit
    override val optionalTitleRes: Int? = R.string.no_track

    private var reloadOnResume = false

    private val welfareBenefitPresenterLazy = lazy { WelfareBenefitPresenter(this) }
    private var cardNumber = ""
    private var accountNumber = ""

    private var benefitList: ArrayList<dtt>? = null
    private val benefitAdapter = epz(arrayListOf(), null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare_benefit)

        // Missing extras leave both numbers as empty strings, and those are still forwarded to the
        // history screens.
        intent.extras?.let {
            cardNumber = it.getString("EXTRA_CARD_NUMBER", "")
            accountNumber = it.getString("EXTRA_ACCOUNT_NUMBER", "")
        }

        benefitAdapter.do__7(this)

        swipeLayout.setOnRefreshListener {
            loadBenefits()
        }

        with(benefitRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = pe()
            adapter = benefitAdapter
        }

        loadBenefits()
    }

    override fun onResume() {
        super.onResume()

        if (reloadOnResume) {
            loadBenefits()
        }
    }

    private fun loadBenefits() {
        // Cleared before each load so one resume triggers at most one reload.
        reloadOnResume = false
        // Built on every load so currentDateTime is the time of this request, not of onCreate.
        val request = dtw(
            sourceOfRequest = edg.ayT()?.ang(),
            currentDateTime = ecc.ayn()
        )
        welfareBenefitPresenter.if__2(request)
    }

    override fun do__9(welfareList: ArrayList<dtt>, infoDate: String) {
        // Kept so it can be forwarded as EXTRA_BENEFIT_LIST. Until the first result arrives it is
        // null and is sent as null.
        benefitList = welfareList
        benefitAdapter.if__3(welfareList, infoDate)
        benefitAdapter.bU(true)
        showBenefitList()
    }

    private fun showBenefitList() {
        benefitViewSwitcher.displayedChild = 0
    }

    override fun aBa() {
        // The guard skips a redundant setRefreshing call when the state already matches.
        if (!swipeLayout.isRefreshing) {
            swipeLayout.setRefreshing(true)
        }
    }

    override fun aBb() {
        if (swipeLayout.isRefreshing) {
            swipeLayout.setRefreshing(false)
        }
    }

    override fun aMj() {
        benefitViewSwitcher.displayedChild = 1
    }

    override fun if__5(welfare: dtt) {
        ecg.try_(R.string.event_click, resources.getString(R.string.card_benefit, welfare.arD()))
        // A null benefit id is passed on as an empty string.
        routeToBenefitDetail(welfare.arD().orEmpty())
    }

    // The tutorial is shown only once; afterwards the history opens directly.
    private fun routeToBenefitDetail(benefitId: String) {
        if (dxy.avP()) {
            dxy.bp(false)

            openTutorialHistory(benefitId)
        } else {
            openTransactionHistory(benefitId)
        }
    }

    private fun openTutorialHistory(benefitId: String) {
        // Stops the refresh indicator before leaving this screen.
        aBb()
        // SINGLE_TOP reuses the target screen if it is already on top instead of stacking another
        // copy. openTransactionHistory does the same.
        intentFor<TutorialHistoryActivity>(
            "EXTRA_BENEFIT_ID" to benefitId,
            "EXTRA_CARD_NUMBER" to cardNumber,
            "EXTRA_ACCOUNT_NUMBER" to accountNumber,
            "EXTRA_BENEFIT_LIST" to benefitList
        ).apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }.let { intent ->
            startActivity(intent)
            edk().const_(this)
        }
    }

    private fun openTransactionHistory(benefitId: String) {
        aBb()
        intentFor<WelfareTransactionHistoryActivity>(
            "EXTRA_BENEFIT_ID" to benefitId,
            "EXTRA_CARD_NUMBER" to cardNumber,
            "EXTRA_ACCOUNT_NUMBER" to accountNumber,
            "EXTRA_BENEFIT_LIST" to benefitList
        ).apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }.let { intent ->
            startActivity(intent)
            edk().const_(this)
        }
    }

    private val welfareBenefitPresenter: WelfareBenefitPresenter
        get() = welfareBenefitPresenterLazy.value
}
