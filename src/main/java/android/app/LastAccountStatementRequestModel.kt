/*
 * Adds the account id under acctId to the fields UserInfo defines.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class LastAccountStatementRequestModel(
        @SerializedName("acctId")
        val acctId: String? = ""
) : UserInfo()
