/*
 * Shows a student's loan accounts as swipeable cards above a two-tab pager, and starts the payment
 * flow for the card on screen. onCreate reads the student info, birth date and citizen id from the
 * intent, then binds the card pager and the tabs. Each card swipe replaces selectedLoanAccount,
 * pushes it to accountsFlow subscribers, and refreshes the summary amount and pay button. A pay
 * tap selects the product matching the account's compcode and asks profilePresenter to confirm it.
 * showProfile then stores the biller profile and requests payment options, and
 * onPaymentOptionsLoaded hands everything to StudentLoanPaymentOptionActivity.
 */
package com.valdenia.customer.qr.views.activities.student.loan.info

import android.app.Analytics
import android.app.BalanceInfo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.app.GetPaymentOptionsResponseModel
import android.app.GetStudentLoanInfoResponseModel
import android.app.AmountFormatter
import android.app.PageSelectedListener
import android.app.StudentLoanPaymentOptionPresenter
import android.app.PaymentProfilePresenter
import android.app.ProductInfo
import android.app.ProductInfoLoader
import android.app.StudentLoanAccount
import android.app.StudentLoanCardPagerAdapter
import android.app.StudentLoanPagerAdapter
import android.app.StudentLoanPaymentOption
import android.app.StudentLoanPaymentOptionContract
import android.app.StudentLoanUtils
import android.app.StudentLoanView
import android.app.PaymentProfileContract
import android.app.TransactionType
import android.app.ViewUtils
import android.os.Bundle
import android.support.constraint.Group
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.StudentLoanPaymentOptionActivity
import com.rd.PageIndicatorView

import java.math.BigDecimal
import io.reactivex.subjects.Subject

/**
 * Through accountsFlow and handleAction, other views can follow the selected account and tie their
 * subscriptions to this activity's lifetime.
 */
class StudentLoanInfoActivity : TopUpPaymentBaseActivity(),
    PageSelectedListener,
    StudentLoanView.Presenter,
    PaymentProfileContract.PaymentProfileView, StudentLoanPaymentOptionContract.View {

    override fun onError(error: ServiceException) {
    }

    companion object

    override val subtitleRes: Int?
        get() = R.string.student_loan_info

    override var titleRes: Int = R.string.app_name

    /**
     * Stays null until showProfile runs; it is then sent on as the biller profile extra.
     */
    private var billerProfile: BalanceInfo? = null
    /**
     * Starts as the first card and changes on each card swipe; the pay tap and the payment-option
     * request both read it.
     */
    private lateinit var selectedLoanAccount: StudentLoanAccount
    /**
     * Receives a value only from onPageSelected, and only while it has observers, so the first
     * account set in bindStudentInfo is never emitted here.
     */
    private val loanAccountSubject = BehaviorSubject.create<StudentLoanAccount>()
    private lateinit var studentInfoResponse: GetStudentLoanInfoResponseModel
    /**
     * Filled by handleAction and cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Becomes an empty string when the intent extra is missing, as does citizenId.
     */
    var dateOfBirth = ""
        private set
    var citizenId = ""
        private set
    private lateinit var studentLoanCardPagerAdapter: StudentLoanCardPagerAdapter
    private lateinit var studentLoanInfoPagerAdapter: StudentLoanPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_loan_info)
        // The response must hold at least one loan account, because bindStudentInfo and
        // setupLoanInfoTabs both call first(), which throws on an empty list.
        studentInfoResponse = intent.getParcelableExtra<GetStudentLoanInfoResponseModel>(
            "EXTRA_STUDENT_INFO"
        )
        dateOfBirth = intent.getStringExtra("EXTRA_DATE_OF_BIRTH").orEmpty()
        citizenId = intent.getStringExtra("EXTRA_CITIZEN_ID").orEmpty()
        // Both calls read studentInfoResponse, so they must come after it is assigned above.
        bindStudentInfo()
        setupLoanInfoTabs()
    }

    /**
     * Each presenter is created on first use and gets this activity as its view.
     */
    private val profilePresenter: PaymentProfileContract.Presenter by lazy { PaymentProfilePresenter(this) }
    private val paymentOptionPresenter: StudentLoanPaymentOptionPresenter by lazy { StudentLoanPaymentOptionPresenter(this) }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Takes the first product group whose type is "payment_title_loan", ignoring case, and throws
     * if there is none. A null item list counts as empty. Returns the first item whose code
     * matches, also ignoring case, so "abc" finds "ABC". If nothing matches, it returns an empty
     * ProductInfo.
     */
    private fun findPaymentItemByCode(code: String): ProductInfo {
        ProductInfoLoader
            .getPaymentProducts(this)
            .first { it.type.equals("payment_title_loan", ignoreCase = true) }
            .productInfo
            .orEmpty()
            .firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?.let { return it }
        return ProductInfo()
    }

    private fun bindStudentInfo() {
        studentLoanCardPagerAdapter =
            StudentLoanCardPagerAdapter(supportFragmentManager)
                .apply {
                    setCards(studentInfoResponse.loanAccounts)
                }
        // Starts on the first card to match pager page 0, so the button and summary are correct
        // before any swipe.
        selectedLoanAccount = studentInfoResponse.loanAccounts.first()
        updatePayButtonState(selectedLoanAccount)
        updateSummaryVisibility(selectedLoanAccount)
        findViewById<ViewPager>(R.id.studentLoanCardViewPager).apply {
            adapter = studentLoanCardPagerAdapter
        }
        // The activity's own onPageSelected handles card changes.
        findViewById<ViewPager>(R.id.studentLoanCardViewPager)
            .addOnPageChangeListener(this)
        setupPageIndicator(studentInfoResponse)
        // Logs the pay-detail event on open, because the payment tab is the first page shown.
        Analytics.logEvent(
            R.string.event_click,
            R.string.student_loan_info_pay_detail
        )
    }

    /**
     * With one account the indicator is hidden; with three it shows three dots, starting at the
     * first.
     */
    private fun setupPageIndicator(studentInfo: GetStudentLoanInfoResponseModel) {
        findViewById<PageIndicatorView>(R.id.viewPageIndicator).apply {
            count = studentInfo.loanAccounts.size
            visibility = if (studentInfo.loanAccounts.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setSelected(0)
        }
    }

    private fun setupLoanInfoTabs() {
        val titles = arrayListOf(
            getString(R.string.student_loan_title_payment),
            getString(R.string.student_loan_title_statement)
        )
        // The tab adapter gets the first account when it is built; nothing here rebuilds it when
        // another card is selected.
        val firstLoanAccount = studentInfoResponse.loanAccounts.first()
        studentLoanInfoPagerAdapter =
            StudentLoanPagerAdapter(supportFragmentManager, titles, firstLoanAccount)
        findViewById<ViewPager>(R.id.studentLoanInfoPager).adapter = studentLoanInfoPagerAdapter
        findViewById<TabLayout>(R.id.studentLoanInfoTabLayout)
            .let { it.setupWithViewPager(findViewById(R.id.studentLoanInfoPager)) }
        attachPageChangeListener()
    }

    private fun attachPageChangeListener() {
        findViewById<ViewPager>(R.id.studentLoanInfoPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                // Positions follow the order of titles: 0 is payment and 1 is statement. Any other
                // position logs nothing.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> Analytics.logEvent(
                            R.string.event_click,
                            R.string.student_loan_info_pay_detail
                        )
                        1 -> Analytics.logEvent(
                            R.string.event_click,
                            R.string.student_loan_info_history
                        )
                    }
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            }
        )
    }

    /**
     * Called back after confirmProduct; it keeps the profile for the next screen and then asks for
     * payment options.
     */
    override fun showProfile(resp: BalanceInfo) {
        this.billerProfile = resp
        requestLoanSummary()
    }

    private fun requestLoanSummary() {
        // A null account number or compcode is sent as an empty string.
        val loanAccount = selectedLoanAccount.acctNo.orEmpty()
        val compCode = selectedLoanAccount.compcode.orEmpty()
        paymentOptionPresenter.loadPaymentOptions(
            StudentLoanPaymentOption(
                accNo = loanAccount,
                compCode = compCode,
                citizenId = citizenId
            )
        )
    }

    override fun onPaymentOptionsLoaded(resp: GetPaymentOptionsResponseModel) {
        createIntent(StudentLoanPaymentOptionActivity::class.java).apply {
            putExtra("EXTRA_BILLER_PROFILE", billerProfile)
            putExtra("EXTRA_CITIZEN_ID", citizenId)
            putExtra("EXTRA_DATE_OF_BIRTH", dateOfBirth)
            putExtra("EXTRA_STUDENT_LOAN_PAYMENT", resp)
            putExtra("EXTRA_STUDENT_LOAN_ACCOUNT", selectedLoanAccount)
            // The bill type travels as its enum ordinal, so the receiving screen must read it with
            // the same enum order.
            putExtra("EXTRA_BILL_TYPE", TransactionType.PAYMENT.ordinal)
            startActivity(this)
        }
    }

    override fun showError(error: ServiceException) {
        showErrorDialogMapped(error)
    }

    /**
     * Runs after onCreate has set the layout, so the button can be found.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Taps within 2 seconds of the last one are ignored
        ViewUtils.setDebouncedClickListener(
            findViewById<Button>(R.id.btnStudentLoanPayment),
            2000L
        ) {
            Analytics.logEvent(
                R.string.event_click,
                R.string.student_loan_info_pay_button
            )
            // A null or empty compcode ends the tap after the analytics event; no product is
            // selected and nothing is confirmed.
            if (!selectedLoanAccount.compcode.isNullOrEmpty()) {
                selectPaymentItem(
                    findPaymentItemByCode(
                        selectedLoanAccount.compcode ?: ""
                    )
                )
                profilePresenter.confirmProduct(receiptDetails())
            }
        }
    }

    override fun onPageSelected(position: Int) {
        findViewById<PageIndicatorView>(R.id.viewPageIndicator).setSelected(position)
        // If getCard returns null, only the indicator moves and the previous selection stays.
        val buiCard = studentLoanCardPagerAdapter.getCard(position)
        if (buiCard != null) {
            selectedLoanAccount = buiCard
            // Without observers the value is not sent, so a later subscriber only gets an account
            // pushed after it subscribed.
            if (loanAccountSubject.hasObservers()) {
                loanAccountSubject.onNext(buiCard)
            }
            updateSummaryVisibility(buiCard)
            updatePayButtonState(buiCard)
        }
    }

    private fun updateSummaryVisibility(loanAccount: StudentLoanAccount) {
        // The summary shows only when loanAccStatus is "00" and firstPaymentDateStatus is "Y";
        // "00" with "N" hides it. A null summary amount is shown as zero.
        if (loanAccount.loanAccStatus == "00" && loanAccount.firstPaymentDateStatus == "Y") {
            showSummaryAmount(loanAccount.summaryAmount ?: BigDecimal.ZERO)
        } else {
            hideSummaryAmount()
        }
    }

    override val accountsFlow: Subject<StudentLoanAccount> get() = loanAccountSubject

    override fun handleAction(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun showSummaryAmount(amount: BigDecimal) {
        findViewById<Group>(R.id.summaryAmountGroup).run {
            ViewUtils.show(this)
        }
        findViewById<TextView>(R.id.tvSummaryAmount).run {
            text = AmountFormatter.formatRawDecimal(amount.toString())
        }
    }

    private fun hideSummaryAmount() {
        findViewById<Group>(R.id.summaryAmountGroup).run {
            ViewUtils.hide(this)
        }
    }

    /**
     * The pay button is enabled only when hasOutstandingBalance returns true for the account, and
     * is refreshed on every card change.
     */
    private fun updatePayButtonState(loanAccount: StudentLoanAccount) {
        findViewById<Button>(R.id.btnStudentLoanPayment).let {
            it.isEnabled = StudentLoanUtils.hasOutstandingBalance(loanAccount)
        }
    }

    override fun onBackPressed() {
        // The back event is logged before super finishes the activity.
        Analytics.logEvent(
            R.string.event_click,
            R.string.student_loan_info_back
        )
        super.onBackPressed()
    }
}
