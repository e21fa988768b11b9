/*
 * Checks an entered amount string and reports either one error message or the amount itself
 * through an AmountView2. It also rebuilds a payment-options list so that a fixed extra option and
 * any pay-off option come last.
 */
package android.app

import com.valdenia.customer.qr.R
import java.math.BigDecimal

class AmountValidator(private val view: AmountView2) {
    /**
     * Cases are tried in order and only the first match reports, so an empty string gets the empty
     * message and never reaches the zero or limit checks.
     */
    fun validateAmount(amount: String) {
        when {
            amount.isEmpty() -> {
                view.showMessage(R.string.DIALOG_DESC_AMOUNT_EMPTY)
            }

            AmountChecks.isZero(amount) -> {
                view.showMessage(R.string.DIALOG_DESC_AMOUNT_IS_ZERO)
            }

            AmountChecks.isGreaterThanLimit(amount) -> {
                view.showMessage(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
            }

            else -> {
                view.showAmount(amount)
            }
        }
    }

    fun filterPaymentOptions(getPaymentOptionsResponseModel: GetPaymentOptionsResponseModel): List<PaymentOption> {
        val paymentOptions = getPaymentOptionsResponseModel.options
                .filterNot { paymentOption ->
                    paymentOption.type.equals("totalpayoffamt", true)
                }
                .toMutableList()
                .apply {
                    add(PaymentOption("ระบุเอง", BigDecimal.ZERO, true))
                }

        val totalPaidOff = getPaymentOptionsResponseModel.options
                .filter { paymentOption ->
                    paymentOption.type.equals("totalpayoffamt", true)
                }

        // The type match ignores case, and only the first pay-off option is kept, e.g. [A,
        // totalPayoffAmt, B] returns [A, B, fixed option, totalPayoffAmt].
        if (totalPaidOff.isNotEmpty()) {
            paymentOptions.add(totalPaidOff.first())
        }
        return paymentOptions
    }

    interface AmountView2 {
        fun showMessage(messageId: Int)

        fun showAmount(amount: String)
    }

    companion object {
    }
}
