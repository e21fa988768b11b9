/*
 * Request body carrying only the account number, serialized as accountNo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccMyCardRequestModel(
    @SerializedName("accountNo")
    val accountNo: String?,
) : UserInfo()
