/*
 * Lists bank groups and sends the user on to the account screen for the bank they pick.
 * setupRecycler wires the recycler to a ProductListAdapter, registers this activity as its
 * listener and then loads the groups from ProductInfoLoader. When an item is tapped,
 * onProductSelected logs an analytics label built from the product's abv. It then opens
 * TransferBankAccountActivity with the product under "EXTRA_PRODUCT_INFO".
 */
package com.valdenia.customer.qr.views.activities.transfer.bank.select

import android.app.ProductInfoLoader
import android.app.WelfareMode
import android.app.ProductInfo
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.ProductListAdapter
import android.app.ProductSelectionListener
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transfer.bank.account.TransferBankAccountActivity
import java.util.Locale
import kotlinx.android.synthetic.main.activity_transfer_bank_select.*
import org.jetbrains.anko.startActivity

class TransferBankSelectActivity : BaseActivity(), ProductSelectionListener {

    private var headerTitleRes: Int = R.string.header_transfer

    override val titleRes: Int get() = headerTitleRes

    private var supportType: WelfareMode = WelfareMode.SUPPORT_WELFARE

    override val serviceType: WelfareMode get() = supportType

    private var screenTitleRes: Int? =
        if (AppSession.getCurrentHome() != "TC") {
            R.string.transfer_bank_screen
        } else {
            R.string.gwallet_transferbank_screen
        }

    override val optionalTitleRes: Int? get() = screenTitleRes

    private val adapter = ProductListAdapter(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_select)
        setupRecycler()
    }

    override fun onProductSelected(product: ProductInfo) {
        // The label comes from the part of abv after the first underscore, uppercased; "bank_abc"
        // gives "ABC". An abv with no underscore is used whole, and a null abv skips analytics.
        product.abv?.substringAfter("_")?.also {
            val templateRes = if (AppSession.getCurrentHome() != "TC")
                R.string.transfer_bank_template else R.string.gwallet_transfer_bank_template
            val label = getString(templateRes, it.toUpperCase(Locale.ROOT))
            Analytics.logEvent(R.string.event_click, label)
            AnalyticsHelper.sendEventWithLabel(screenName, R.string.event_click, label)
        }
        // Navigation happens even when abv is null, so the product always reaches the account
        // screen.
        startActivity<TransferBankAccountActivity>(
            "EXTRA_PRODUCT_INFO" to product)
    }

    private fun setupRecycler() {
        recyclerViewTransferBankSelect.apply {
            setHasFixedSize(false)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // activity's field is named explicitly.
            layoutManager = this@TransferBankSelectActivity.adapter.createLayoutManager()
            adapter = this@TransferBankSelectActivity.adapter
        }
        // The listener is set before the items load, so any item shown can already report a
        // selection.
        adapter.setListener(this)
        adapter.setItems(ProductInfoLoader.getBankGroups(this))
    }
}
