/*
 * Maps student loan status codes to display text and icons, and decides from account fields
 * whether a balance is still owed.
 */
package android.app

import com.valdenia.customer.qr.R
import java.math.BigDecimal

object StudentLoanUtils {

fun getStatusMessage(status: String?): String {
    return when (status) {
        "55001" -> "กองทุนเงินกู้ยืมเพื่อการศึกษาที่ผูกกับรายได้ในอนาคต ปี 2555"
        "ICL" -> "กองทุนเงินกู้ยืมเพื่อการศึกษาที่ผูกกับรายได้ในอนาคต"
        "EDU" -> "กองทุนเงินให้กู้ยืมเพื่อการศึกษา"
        else -> ""
    }
}

fun getStatusIcon(status: String?): Int {
    return when (status) {
        "55001" -> R.drawable.ic_payment_icl_year
        "ICL" -> R.drawable.ic_payment_icl
        "EDU" -> R.drawable.ic_payment_edu
        else -> R.drawable.avatar_paotang
    }
}

/**
 * True only when the status is not "90", the first-payment flag is exactly "Y" or "N", and the
 * principle exceeds zero with null counted as zero; e.g. status "10", flag "Y", amount 0 gives
 * false.
 */
fun hasOutstandingBalance(account: StudentLoanAccount): Boolean {
    val isClosedAccount = account.loanAccStatus == "90"

    if (isClosedAccount) {
        return false
    }

    val hasInterest = account.firstPaymentDateStatus == "Y" || account.firstPaymentDateStatus == "N"

    if (!hasInterest) {
        return false
    }

    if ((account.principleAmount ?: BigDecimal.ZERO) <= BigDecimal.ZERO) {
        return false
    }

    return true
}

/**
 * Matching ignores case, so "icl" returns the cached user id; null or unknown codes give an empty
 * string.
 */
fun resolveDateByProduct(productInfo: ProductInfo, dateOfBirth: String): String {
    return when (productInfo.code?.uppercase().orEmpty()) {
        "ICL" -> AppSession.getCachedUserId()
        "EDU" -> dateOfBirth
        else -> ""
    }
}
}
