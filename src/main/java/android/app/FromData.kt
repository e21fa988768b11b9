/*
 * Source label resource, account number and phone text for a receipt; defaults are a dash label
 * and empty strings.
 */
package android.app

import com.valdenia.customer.qr.R

data class FromData(
    val fromType: Int = R.string.dash,
    val accountNo: String = "",
    val mobileNo: String = ""
)
