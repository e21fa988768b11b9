/*
 * Gson mapping of the statement payload: a reference ID, last account and sequence values, a
 * record count, a flag and the statement list.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the body stays null.
 */
data class GetAccountStatementResponseModel(
    @SerializedName("wsRefID")
    val wsRefID: String? = null,
    @SerializedName("lastAcctID")
    val lastAcctID: String? = null,
    @SerializedName("lastSeqID")
    val lastSeqID: Int? = null,
    @SerializedName("totalRec")
    val totalRec: Int? = null,
    @SerializedName("moreFlg")
    val moreFlg: Int? = null,
    @SerializedName("accountStatements")
    val accountStatements: List<AccountStatementModel>? = null,
)
