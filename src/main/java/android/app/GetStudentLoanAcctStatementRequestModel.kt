/*
 * Holds the query for a student-loan account statement: account number, compcode and a start and
 * end date as strings, each null by default.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetStudentLoanAcctStatementRequestModel(
    @SerializedName("acctNo")
    val acctNo: String? = null,

    @SerializedName("compcode")
    val compcode: String? = null,

    @SerializedName("startDate")
    val startDate: String? = null,

    @SerializedName("endDate")
    val endDate: String? = null
) : UserInfo()
