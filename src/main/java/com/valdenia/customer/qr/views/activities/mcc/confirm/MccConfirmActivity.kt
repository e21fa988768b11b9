package com.valdenia.customer.qr.views.activities.mcc.confirm

import android.app.dba
import android.app.dce
import android.app.dxa
import android.app.dxd
import android.app.efh
import android.app.efi
import android.app.efj
import android.app.ehh
import android.app.ehi
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.mcc.receipt.MccReceiptActivity
import com.valdenia.customer.qr.views.activities.mcc.submit.MccSubmitActivity
import org.jetbrains.anko.internals.AnkoInternals

class MccConfirmActivity : BaseActivity(),
        efj, ehh.V {

    override val titleRes: Int
        get() = R.string.header_mcc_confirm
    override val optionalTitleRes: Int?
        get() = R.string.travel_card_cfrm

    private var confirmDialog: dba? = null

    lateinit var standardTransferSubmitRes: dxd
    private lateinit var standardTransferConfirmPresenter: efi
    lateinit var validatePinPresenter: ehi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcc_confirm)

        standardTransferConfirmPresenter = efi(this)
        validatePinPresenter = ehi(this)
        efh.do__2(this)
    }

    override fun onResume() {
        super.onResume()

        // Only the first matching branch runs, so the PIN check happens only when the first
        // condition fails and azl() returns false.
        when {
            "$lastResponse".isNotBlank() -> for__2(lastResponse as dxa)
            !standardTransferConfirmPresenter.azl() -> validatePinIfNeeded()
        }
    }

    override fun onPause() {
        super.onPause()
        validatePinPresenter.pause()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_transfer, menu)
        return true
    }

    /**
     * Finishing after the receipt starts keeps Back from returning to this confirm screen.
     */
    override fun for__2(receiptModel: dxa) {
        hideLoadingView()
        startActivity(AnkoInternals.createIntent(this, MccReceiptActivity::class.java,
                arrayOf("EXTRA_MODEL" to receiptModel)))
        finish()
    }

    override fun aze() {
        showLoadingText(R.string.loading)
        // The session is marked active before the submit call is made.
        setSessionActive(true)
        standardTransferConfirmPresenter.if__6(standardTransferSubmitRes)
    }

    override fun azf() {
        findViewById<PinLockView>(R.id.transferConfirmPinView)
                .apply { dce.try_(this) }
    }

    override fun azg() {
        confirmDialog = dba.Code(this)
                .ahb()
                .apply {
                    // Pressing the dialog's confirm action shows the validating loader before
                    // aBW() runs.
                    do__3 {
                        showLoadingView(R.string.loading_text_validate)
                        validatePinPresenter.aBW()
                    }
                    // Empty amount or fee shows as "0"; an empty account or note shows as an empty
                    // string.
                    new_(amountText, feeText, accountIdText, noteText)
                }
    }

    override fun azh() {
        confirmDialog?.ahe()
    }

    fun validatePinIfNeeded() {
        // PIN validation is requested only when atd() is true.
        if (standardTransferSubmitRes.atd()) {
            validatePinPresenter.azi()
        }
    }

    override fun aCd() {
        // The three extras are copied unchanged from the intent that opened this screen; missing
        // ones pass on as null.
        val intent = AnkoInternals.createIntent(this, MccSubmitActivity::class.java, arrayOf(
                "EXTRA_CURRENCY" to getIntent().getStringExtra("EXTRA_CURRENCY"),
                "TO_ACCT_ID" to getIntent().getStringExtra("TO_ACCT_ID"),
                "EXTRA_CARD_STATUS" to getIntent().getStringExtra("EXTRA_CARD_STATUS")))
        // Together with SINGLE_TOP, an MccSubmitActivity already in the task is reused through
        // onNewIntent and the screens above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
        finish()
    }

    // region helpers
    private val amountText: String
        get() = standardTransferSubmitRes.ajs() ?: "0"

    private val feeText: String
        get() = standardTransferSubmitRes.aqu() ?: "0"

    private val accountIdText: String
        get() = standardTransferSubmitRes.aqp() ?: ""

    private val noteText: String
        get() = standardTransferSubmitRes.aqq() ?: ""
    // endregion
}
