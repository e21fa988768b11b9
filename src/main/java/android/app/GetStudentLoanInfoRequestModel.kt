/*
 * Student-loan info request content; compCode serializes under the key compcode.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetStudentLoanInfoRequestModel(
    @SerializedName("citizenId")
    val citizenId: String?,
    @SerializedName("compcode")
    val compCode: String
) : UserInfo()
