/*
 * Collects the destination account for a bank transfer, looks it up, and opens the amount screen
 * with the result. onCreate builds a TransferBankAccountPresenter from the product passed in the
 * intent. The view callbacks submitInternalTransfer and submitExternalTransfer hand the account
 * pair to an internal or an actual lookup presenter, and each of those presenters gets this
 * activity as its view. showLookupResult logs the next-click event, copies the product
 * abbreviation onto the target account and forwards the response under EXTRA_LOOKUP_INFO.
 */
package com.valdenia.customer.qr.views.activities.transfer.bank.account

import android.app.AccountFromInfoModel
import android.app.AccountToInfoModel
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.KeyboardHelper
import android.app.ProductInfo
import android.app.ResourceUtils
import android.app.TransferActualLookupPresenter
import android.app.TransferBankAccountContract
import android.app.TransferBankAccountLookupResponseModel
import android.app.TransferBankAccountPresenter
import android.app.TransferBankAmountView
import android.app.TransferBankInternalLookupPresenter
import android.app.WelfareMode
import android.app.setupView
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.transfer.bank.amount.TransferBankAmountActivity

import kotlinx.android.synthetic.main.activity_transfer_bank_account.*
import org.jetbrains.anko.startActivity

class TransferBankAccountActivity: BaseActivity(), TransferBankAmountView {
    override val titleRes: Int = R.string.header_transfer
    override val serviceType: WelfareMode = WelfareMode.SUPPORT_WELFARE
    /**
     * This is evaluated once, when the activity is constructed. Home "TC" selects the gwallet
     * variants, and a later home change does not affect this screen.
     */
    override var optionalTitleRes: Int? =
        if (AppSession.getCurrentHome() != "TC")
            R.string.transfer_ac_screen else R.string.gwallet_transferac_screen
    override var clickEventId: Int? =
        if (AppSession.getCurrentHome() != "TC")
            R.string.transfer_ac_back else R.string.gwallet_transferac_back
    /**
     * Assigned in onCreate. showLookupResult reads its product, so it must be set before that
     * callback runs.
     */
    lateinit var presenter : TransferBankAccountContract
    /**
     * Lazy, so each lookup presenter is created on first use and then reused for later lookups on
     * this screen.
     */
    private val lookUpInternalPresenter by lazy {
        TransferBankInternalLookupPresenter(this)
    }

    private val lookUpActualPresenter by lazy {
        TransferActualLookupPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_bank_account)
        // A missing extra falls back to an empty ProductInfo, so the presenter never receives
        // null.
        val product: ProductInfo = intent.getParcelableExtra("EXTRA_PRODUCT_INFO") ?: ProductInfo()
        presenter = TransferBankAccountPresenter(this, product)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.showKeyboard(edtBillerInfo1)
        edtBillerInfo1.requestFocus()
    }

    fun showBillerInfo(product: ProductInfo) {
        // The abbreviation keys both the icon and the localized name. A null abbreviation becomes
        // the string "null" through toString.
        billerTypeImageView.setImageResource(ResourceUtils.getIconResOrDefault(this, product.abbreviation.toString()))
        tvBillerTypeName.text = ResourceUtils.getLocalizedString(this, product.abbreviation.toString())
    }

    override fun submitInternalTransfer(accTo: AccountToInfoModel, accFrom: AccountFromInfoModel) {
        lookUpInternalPresenter.lookupInternalAccount(accTo, accFrom)
    }

    override fun submitExternalTransfer(accTo: AccountToInfoModel, accFrom: AccountFromInfoModel) {
        lookUpActualPresenter.lookupActualAccount(accTo, accFrom)
    }

    override fun showLookupResult(lookupResponse: TransferBankAccountLookupResponseModel) {
        val key = if (AppSession.getCurrentHome() != "TC") R.string.transfer_ac_next else R.string.gwallet_transferac_next
        Analytics.logEvent(R.string.event_click,key)
        AnalyticsHelper.sendEventFromResources(screenName,R.string.event_click,key)
        // The amount screen reads abv to pick its icon and label. If accountToInfo is null, the
        // safe call skips this step and the amount screen closes itself.
        lookupResponse.accountToInfo?.abv = presenter.product.abbreviation
        startActivity<TransferBankAmountActivity>(
                "EXTRA_LOOKUP_INFO" to lookupResponse
        )
    }
}
