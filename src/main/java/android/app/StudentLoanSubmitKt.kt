/*
 * Extension functions on StudentLoanSubmitActivity that build the student loan submit screen and
 * validate the entered amount. setupView reads balanceInfo, productInfo and studentLoanAccount, so
 * these must be available before it runs. It wires the numpad and input field, then binds the
 * biller references and the amount section. On a confirm click it logs analytics, shows loading
 * and validates. A valid amount is written into balanceInfo and passed to
 * submitPresenter.loadAccount. An invalid amount hides loading and shows a dialog that clears the
 * input.
 */
package android.app

import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BillerInfoView
import com.valdenia.customer.qr.customs.pin.PinLockView
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.submit.StudentLoanSubmitActivity
import java.math.BigDecimal

/**
 * Fills the biller card with the icon chosen by product abbreviation, the biller name and the
 * masked ref1. Reference lines with a missing label or value come out blank through joinRef. Ends
 * by binding the amount section.
 */
private fun StudentLoanSubmitActivity.bindLoanInfo(){
    balanceInfo.let {
        findViewById<BillerInfoView>(R.id.studentLoanInfoLayout).setBillerImage(ResourceUtils.getIconResOrDefault(this,productInfo.abbreviation.toString()))
        findViewById<BillerInfoView>(R.id.studentLoanInfoLayout).setBillerName(it.billerName)
        findViewById<BillerInfoView>(R.id.studentLoanInfoLayout).setBillerNameWrapContent()
        findViewById<BillerInfoView>(R.id.studentLoanInfoLayout).setRef1(joinRef(AmountFormatter.maskCitizenId(it.ref1Value.orEmpty()),it.ref1Label))
        // Category 38 shows only the first reference
        if (it.categoryId != "38"){
        findViewById<BillerInfoView>(R.id.studentLoanInfoLayout).setRef2(joinRef(it.ref2Value,it.ref2Label))
        findViewById<BillerInfoView>(R.id.studentLoanInfoLayout).setRef3(joinRef(it.ref3Value,it.ref3Label))
        findViewById<BillerInfoView>(R.id.studentLoanInfoLayout).setRef4(joinRef(it.ref4Value,it.ref4Label))
        }

        // Prefills the input only when balanceInfo already carries an amount, formatted with
        // formatNonZeroDecimal.
        it.amount.ifNotEmpty {
            findViewById<EditText>(R.id.etTransferInput).setText(AmountFormatter.formatNonZeroDecimal(balanceInfo.amount))
        }
    }
    bindAmountSection()
}

/**
 * Chooses the layout by firstPaymentDateStatus. "N" shows totalAmt, or 0 when null, under the
 * all-amount label. "Y" shows summaryAmount plus remaining and next-due rows from the presenter.
 * Any other value, null included, shows balanceInfo.amount, or 0 when null.
 */
private fun StudentLoanSubmitActivity.bindAmountSection() {

  if(studentLoanAccount.firstPaymentDateStatus == "N") {
    findViewById<ConstraintLayout>(R.id.amountLayout).show()
    (studentLoanAccount.totalAmt ?: 0).let {
      findViewById<TextView>(R.id.tvTotalAmountLabel).text = getString(R.string.student_loan_all_amount_loan)
      findViewById<TextView>(R.id.tvTotalAmount).text = getString(R.string.baht_with_amount, AmountFormatter.formatRawDecimal(it.toString()))
    }
  }else if(studentLoanAccount.firstPaymentDateStatus == "Y"){
    findViewById<ConstraintLayout>(R.id.amountLayout).show()
    findViewById<TextView>(R.id.tvTotalAmountLabel).text = getString(R.string.student_loan_total_amount)
    findViewById<TextView>(R.id.tvTotalAmount).text = getString(R.string.baht_with_amount, AmountFormatter.formatRawDecimal(studentLoanAccount.summaryAmount.toString()))
    // totalAccumBill must be non-null here, since !! throws otherwise. The row appears only when
    // the bill is zero or positive. The presenter returns "0" when isShowTotalAccumInfo is false.
    if(studentLoanAccount.totalAccumBill!! >= BigDecimal.ZERO){

      findViewById<ConstraintLayout>(R.id.paymentDetailLayout).show()
      findViewById<TextView>(R.id.tvAmountRemainLabel).show()
      findViewById<TextView>(R.id.tvAmountRemain).show()
      submitPresenter.getRemainingAmount(studentLoanAccount).let {
        findViewById<TextView>(R.id.tvAmountRemain).text = getString(R.string.baht_with_amount, AmountFormatter.formatRawDecimal(it))
      }
    }

    if(studentLoanAccount.totalAccumBill!! >= BigDecimal.ZERO){
      findViewById<ConstraintLayout>(R.id.paymentDetailLayout).show()
      findViewById<TextView>(R.id.tvAmountNextDueLabel).show()
      // A null nextDueDate is passed to formatDate as an empty string.
      findViewById<TextView>(R.id.tvAmountNextDueLabel).text = String.format(getString(R.string.student_loan_amount_next_due), formatDate(studentLoanAccount.nextDueDate ?: ""))

      submitPresenter.getNextDueAmount(studentLoanAccount).let {
        findViewById<TextView>(R.id.tvAmountNextDue).show()
        findViewById<TextView>(R.id.tvAmountNextDue).text = getString(R.string.baht_with_amount, AmountFormatter.formatRawDecimal(it))
      }
    }
  }else{
    findViewById<ConstraintLayout>(R.id.amountLayout).show()
    findViewById<TextView>(R.id.tvTotalAmountLabel).text = getString(R.string.student_loan_total_amount)
            (balanceInfo.amount ?: 0).let {
              findViewById<TextView>(R.id.tvTotalAmount).text = getString(R.string.baht_with_amount, AmountFormatter.formatRawDecimal(it.toString()))
      }
  }

}

/**
 * Reads the input as yyyy-MM-dd and reformats it through ThaiDateConfig.dateUtil with the "yy"
 * pattern.
 */
fun formatDate(date: String): String {
    val oldDate = "yyyy-MM-dd"
    return ThaiDateConfig.dateUtil.formatWithPattern(oldDate,date,"yy")
}

/**
 * Gives "label: value" only when both parts are non-empty, e.g. ("Ref", "123") gives "Ref: 123";
 * otherwise it gives "".
 */
private fun joinRef(value: String?, label: String?): String {
    return if (!label.isNullOrEmpty() && !value.isNullOrEmpty()) {
        String.format("%s: %s", label, value)
    } else ""
}

private fun StudentLoanSubmitActivity.setupNumpad() {
    // The numpad types decimal input straight into etTransferInput.
    findViewById<PinLockView>(R.id.numpadView).asDecimalMode().attachEditText(findViewById(R.id.etTransferInput))
}

private fun StudentLoanSubmitActivity.setupInputField() {
    findViewById<EditText>(R.id.etTransferInput).filters = arrayOf(DecimalInputFilter())
    // Touching the input stops the scroll view from intercepting the gesture. Returning false
    // leaves normal EditText handling in place.
    findViewById<EditText>(R.id.etTransferInput).setOnTouchListener { _,_ ->
        findViewById<NestedScrollView>(R.id.studentLoanScrollView).requestDisallowInterceptTouchEvent(true)
        false
    }
}

fun StudentLoanSubmitActivity.setupView() {
    setupNumpad()
    setupInputField()
    bindLoanInfo()
    // Touching the scroll view itself lets it intercept touches again, undoing the input field's
    // request.
    findViewById<NestedScrollView>(R.id.studentLoanScrollView).setOnTouchListener { _, _ ->
        findViewById<NestedScrollView>(R.id.studentLoanScrollView).requestDisallowInterceptTouchEvent(false)
        false
    }
    findViewById<Button>(R.id.btnTransferConfirm).setDebouncedClick {
        // "TC" users are tracked with the wallet event name
        val eventResId = if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billamt_next else R.string.bill_amt_next
        Analytics.logEvent(R.string.event_click, eventResId)
        AnalyticsHelper.sendEventFromResources(trackingScreenName(), R.string.event_click, eventResId)
        showLoadingView(R.string.loading_text_validate)
        // Commas are stripped before validation, so "1,234.50" is checked as "1234.50".
        val amount = findViewById<EditText>(R.id.etTransferInput).text.toString().removeComma()
        validateTransferAmount(amount)
    }

}

/**
 * The checks run in order (empty, then zero, then over limit), and the first match shows its
 * error. Only an amount that passes all three reaches the presenter. The loading view shown by the
 * click handler stays until the presenter or showAmountError hides it.
 */
fun StudentLoanSubmitActivity.validateTransferAmount(amount: String) {
    when {
        amount.isEmpty() -> showAmountError(R.string.DIALOG_DESC_AMOUNT_EMPTY)
        AmountChecks.isZero(amount) -> showAmountError(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)
        AmountChecks.isGreaterThanLimit(amount) -> showAmountError(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
        else -> {
            // The amount is stored before loadAccount so the request and the later confirmation
            // carry the typed value.
            balanceInfo.amount = amount
            submitPresenter.loadAccount(balanceInfo)
        }
    }
}

/**
 * Hides the loading view started by the confirm click and logs the error to both analytics
 * helpers. The dialog's OK button clears the input and dismisses.
 */
private fun StudentLoanSubmitActivity.showAmountError(errorResId: Int) {
    hideLoadingView()
    AnalyticsHelper.sendEventFromResources(trackingScreenName(), R.string.event_error, errorResId)
    Analytics.logEvent(R.string.event_error, errorResId)
    showDialog(
            R.string.DIALOG_DEFAULT_TITLE,
            errorResId,
            R.string.DIALOG_BTN_OK,
            {
                findViewById<EditText>(R.id.etTransferInput).setText("")
                it.dismiss()
            }
    )
}
