/*
 * Carries the citizen ID and transaction date range that are sent as the content of the history
 * request.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetBenefitTransactionHistoryRequestModel(
    @SerializedName("citizenId")
    val citizenId: String?,
    @SerializedName("fromTxnDate")
    val fromTxnDate: String?,
    @SerializedName("toTxnDate")
    val toTxnDate: String?
) : UserInfo()
