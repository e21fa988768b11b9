package com.valdenia.customer.qr.views.activities.transfer.bank.select

import android.app.dan
import android.app.dvt
import android.app.dwy
import android.app.dxy
import android.app.ecg
import android.app.edj
import android.app.erg
import android.app.erh
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transfer.bank.account.TransferBankAccountActivity
import java.util.Locale
import kotlinx.android.synthetic.main.activity_transfer_bank_select.*
import org.jetbrains.anko.startActivity

class TransferBankSelectActivity : BaseActivity(), erh {

    private var headerTitleRes: Int = R.string.header_transfer

    override fun getTitleRes(): Int = headerTitleRes

    private var supportType: dvt = dvt.SUPPORT_WELFARE

    override fun getServiceType(): dvt = supportType

    private var screenTitleRes: Int? =
        if (dxy.for__2() != "TC") {
            R.string.transfer_bank_screen
        } else {
            R.string.gwallet_transferbank_screen
        }

    override fun getOptionalTitleRes(): Int? = screenTitleRes

    private val adapter = erg(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_select)
        setupRecycler()
    }

    override fun for__2(product: dwy) {
        // Logs only when apX() is non-null. Without "_", the whole string is used, so "abc_def"
        // gives "DEF" and "abc" gives "ABC". Locale.ROOT keeps the case mapping the same on every
        // device locale.
        product.apX()?.substringAfter("_")?.also {
            val templateRes = if (dxy.for__2() != "TC")
                R.string.transfer_bank_template else R.string.gwallet_transfer_bank_template
            val label = getString(templateRes, it.toUpperCase(Locale.ROOT))
            ecg.try_(R.string.event_click, label)
            edj.byte_(screenNameResId, R.string.event_click, label)
        }
        // Navigation happens whether or not a label was logged.
        startActivity<TransferBankAccountActivity>(
            "EXTRA_PRODUCT_INFO" to product)
    }

    private fun setupRecycler() {
        recyclerViewTransferBankSelect.apply {
            setHasFixedSize(false)
            // Inside apply, `adapter` means the RecyclerView's property, so the qualified name is
            // needed to reach the activity's field.
            layoutManager = this@TransferBankSelectActivity.adapter.aNn()
            adapter = this@TransferBankSelectActivity.adapter
        }
        adapter.do__8(this)
        adapter.do__7(dan.ar(this))
    }
}
