/*
 * Sets up the amount entry screen of TransferActivity with extension functions. They set the
 * action bar, bind the on-screen keypad to the amount field, add a decimal filter, fill the payer
 * account card and prefill any passed amount. They also share touch control between the scroll
 * view and the input field. The confirm button takes away commas and passes the amount to
 * submitAmount.
 */
package android.app

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.text.InputFilter

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.views.activities.transfer.anyid.TransferActivity

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_transfer.*
import kotlinx.android.synthetic.main.view_biller_info.view.*

@SuppressLint("ClickableViewAccessibility")
fun TransferActivity.setupView() {
    setupActionBar()
    setupPinLock()
    setupInputFilter()
    setupBillerInfo()
    prefillAmount()

    // Touching the scroll view lets it take gestures again after the input field has blocked them.
    // Both listeners return false, so normal touch handling goes on.
    transferScrollView.setOnTouchListener { _, _ ->
        transferScrollView.requestDisallowInterceptTouchEvent(false)
        false
    }

    // Loading is shown before the comma-free amount is submitted.
    btnTransferConfirm.setDebouncedClick {
        showLoadingView(R.string.loading_text_validate)
        val input = etTransferInput.text.toString().removeComma()
        submitAmount(input)
    }
}

private fun TransferActivity.setupActionBar() {
    applyStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
    supportActionBar?.title = "\u0e23\u0e30\u0e1a\u0e38\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e07\u0e34\u0e19"
    supportActionBar?.applyInverseBackButton()
}

private fun TransferActivity.setupPinLock() {
    // The keypad writes into etTransferInput, with decimal input turned on and its length set to
    // Int.MAX_VALUE.
    numpadView.mPinLength = Int.MAX_VALUE
    numpadView.setShowAsDecimal(true)
    numpadView.setShowDeleteButton(true)
    numpadView.attachEditText(etTransferInput)
}

@SuppressLint("ClickableViewAccessibility")
private fun TransferActivity.setupInputFilter() {
    etTransferInput.filters = arrayOf<InputFilter>(DecimalInputFilter())
    // While the field is touched, the parent scroll view may not take the gesture.
    etTransferInput.setOnTouchListener { _, _ ->
        transferScrollView.requestDisallowInterceptTouchEvent(true)
        false
    }
}

private fun TransferActivity.setupBillerInfo() {
    val billerInfoView = transferInfoLayout.findViewById<BillerInfoView>(R.id.paymentFromInfoLayout)
    billerInfoView.imgPersonAccount.setImageResource(AppSession.getAccountIcon())
    billerInfoView.tvAccountHeaderName.text = AppSession.getAccountName()

    // On the tourism home the formatted G wallet ID is shown; on any other home the formatted
    // account ID is shown.
    val accountId = if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
        AccountIdFormatter.formatAccountId(AppSession.getGWalletId())
    } else {
        AccountIdFormatter.formatAccountId(AppSession.getAccountId())
    }
    billerInfoView.tvAccountDescriptionRef1No.text = accountId
}

private fun TransferActivity.prefillAmount() {
    val amount = intent.getStringExtra("AMOUNT") ?: "0"
    if (BigDecimal.valueOf(amount.toDouble()) > BigDecimal.ZERO) {
        etTransferInput.setText(amount)
    }
}
