/*
 * Transaction note body with the reference, TransferType and note text, all nullable and
 * serialized under matching keys.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransactionNoteRequestModel(
    @SerializedName("transactionRef")
    val transactionRef: String?,
    @SerializedName("transactionType")
    val transactionType: TransferType?,
    @SerializedName("transactionNote")
    val transactionNote: String?
) : UserInfo()
