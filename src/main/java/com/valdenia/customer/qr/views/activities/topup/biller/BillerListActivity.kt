/*
 * Shows the billers for one bill type and routes the picked biller to the right payment screen.
 * onCreate reads the bill type, fills a ProductListAdapter from BillerListPresenter, and listens
 * for picks. A pick stores the product and asks PaymentProfilePresenter for the biller's profile.
 * showProfile then chooses the reference, amount-list or submit screen and passes the profile, the
 * product and the type on to it.
 */
package com.valdenia.customer.qr.views.activities.topup.biller

import android.app.AppSession
import android.app.BalanceInfo
import android.app.BillerListContract
import android.app.BillerListPresenter
import android.app.PaymentProfileContract
import android.app.PaymentProfilePresenter
import android.app.ProductInfo
import android.app.ProductListAdapter
import android.app.ProductSelectionListener
import android.app.TransactionType
import android.app.WelfareMode
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.topup.payment.reference.TopUpPaymentReferenceActivity
import com.valdenia.customer.qr.views.activities.topup.payment.select.TopUpPaymentSelectAmountActivity
import com.valdenia.customer.qr.views.activities.topup.payment.submit.TopUpPaymentSubmitActivity

/**
 * Biller list of the top-up and bill payment jobs (EXTRA_BILL_TYPE: TransactionType ordinal). The
 * groups come from the grouping_topup / grouping_payment assets of the current wallet kind; a
 * picked biller's payment profile decides the next screen.
 */
class BillerListActivity : BaseActivity(),
    BillerListContract.View2,
    PaymentProfileContract.PaymentProfileView,
    ProductSelectionListener {

    /**
     * Stays PAYMENT until onCreate reads the extra; titleRes reads this field each time.
     */
    private var billType: TransactionType = TransactionType.PAYMENT

    override val titleRes: Int get() = billType.getTitleRes()

    /**
     * Evaluated once, when the activity object is constructed.
     */
    override val optionalTitleRes: Int? =
        if (AppSession.getCurrentHome() == "TC") R.string.gwallet_biller_screen else R.string.biller_screen

    override val serviceType: WelfareMode = WelfareMode.SUPPORT_WELFARE

    private val presenter: BillerListContract.Presenter by lazy { BillerListPresenter(this) }

    private val profilePresenter: PaymentProfileContract.Presenter by lazy { PaymentProfilePresenter(this) }

    /**
     * Kept from the pick because showProfile only receives the profile, yet the next screen needs
     * the product too.
     */
    private var selectedProduct: ProductInfo = ProductInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra or an ordinal out of range, such as 99, both give PAYMENT. It is set
        // before super.onCreate, so titleRes already reflects it if it is read during that call.
        billType = TransactionType.values()
            .getOrElse(intent.getIntExtra("EXTRA_BILL_TYPE", TransactionType.PAYMENT.ordinal)) { TransactionType.PAYMENT }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biller_list)
        val billers = ProductListAdapter(this, 3)
        billers.setListener(this)
        // The billers are filled in once, in onCreate.
        billers.setItems(presenter.getBillers(this, billType))
        findViewById<RecyclerView>(R.id.rvBillerList).apply {
            layoutManager = billers.createLayoutManager()
            adapter = billers
        }
    }

    override fun onProductSelected(product: ProductInfo) {
        // Stored before the profile request so that the callback can send it on.
        selectedProduct = product
        profilePresenter.confirmProduct(product)
    }

    override fun showProfile(profile: BalanceInfo) {
        // Order matters: a profile that needs a reference goes to reference input even when it
        // also has amount items. Otherwise a non-empty amount list chooses the selection screen,
        // and a null or empty list chooses submit.
        val next = when {
            profile.needsReference() -> TopUpPaymentReferenceActivity::class.java
            !profile.amountItems.isNullOrEmpty() -> TopUpPaymentSelectAmountActivity::class.java
            else -> TopUpPaymentSubmitActivity::class.java
        }
        // Category "38" replaces the type with E_DONATION; any other category keeps billType.
        val type = if (profile.categoryId == "38") TransactionType.E_DONATION else billType
        startActivity(Intent(this, next)
            .putExtra("EXTRA_BILLER_PROFILE", profile)
            .putExtra("EXTRA_PRODUCT_INFO", selectedProduct)
            .putExtra("EXTRA_BILL_TYPE", type.ordinal))
    }

    /**
     * Nothing is reset, so selectedProduct stays until the next pick.
     */
    override fun onError(error: ServiceException) {
        // The error dialog has been shown; the list stays for another pick.
    }
}
