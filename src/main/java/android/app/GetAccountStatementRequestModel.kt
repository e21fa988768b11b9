/*
 * Gson request body for an account statement query, extending UserInfo; lastSeqId defaults to -1
 * and the other fields to empty strings.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountStatementRequestModel(
    @SerializedName("acctId")
    val acctId: String? = "",
    @SerializedName("rangeStartDt")
    val rangeStartDt: String? = "",
    @SerializedName("rangeEndDt")
    val rangeEndDt: String? = "",
    @SerializedName("lastSeqId")
    val lastSeqId: Int? = -1,
) : UserInfo()
