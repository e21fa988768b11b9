/*
 * Holds one transaction row's display data; every field is optional and defaults to null.
 */
package android.app

import java.math.BigDecimal

data class TransactionHistoryModel constructor(
    val amount: BigDecimal? = null,
    val title: String? = null,
    val description: String? = null,
    val transactionDate: String? = null
)
