package android.app

import com.google.gson.annotations.SerializedName

/**
 * LastAccountStatement Response model
 */
data class LastAccountStatementResponseModel(
        @SerializedName("accountStatements")
        val accountStatements: List<AccountStatementModel>? = null
)
