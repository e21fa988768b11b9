/*
 * Holds one bank account record exchanged as JSON, with each property bound to its JSON key
 * through @SerializedName.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * All twenty properties are nullable Strings defaulting to null, so balances and limits arrive as
 * text and any key missing from the JSON leaves its property null; callers must null-check and
 * parse amounts themselves. Raw and display forms of balances and account numbers sit side by
 * side.
 */
data class AccountModel(

    @SerializedName("ledgerBalAmt")
    val ledgerBalAmt: String? = null,

    @SerializedName("accountName")
    val accountName: String? = null,

    @SerializedName("accountGroup")
    val accountGroup: String? = null,

    @SerializedName("accountGroupDesc")
    val accountGroupDesc: String? = null,

    @SerializedName("availBal")
    val availBal: String? = null,

    @SerializedName("branchName")
    val branchName: String? = null,

    @SerializedName("overDraftLimit")
    val overDraftLimit: String? = null,

    @SerializedName("availBalDisplay")
    val availBalDisplay: String? = null,

    @SerializedName("accountNo")
    val accountNo: String? = null,

    @SerializedName("branchNo")
    val branchNo: String? = null,

    @SerializedName("ledgerBalAmtDisplay")
    val ledgerBalAmtDisplay: String? = null,

    @SerializedName("accountNoDisplay")
    val accountNoDisplay: String? = null,

    @SerializedName("acctBranch")
    val acctBranch: String? = null,

    @SerializedName("acctNo")
    val acctNo: String? = null,

    @SerializedName("acctType")
    val acctType: String? = null,

    @SerializedName("acctCategory")
    val acctCategory: String? = null,

    @SerializedName("acctBalance")
    val acctBalance: String? = null,

    @SerializedName("acctDisplayTH")
    val acctDisplayTH: String? = null,

    @SerializedName("acctDisplayEN")
    val acctDisplayEN: String? = null,

    @SerializedName("mobileNo")
    val mobileNo: String? = null,
)
