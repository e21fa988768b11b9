/*
 * Holds one account and its identifier as nullable Gson-mapped strings, each defaulting to null
 * when the JSON omits it.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class AnyIdModel(
    @SerializedName("acctId") val acctId: String? = null,
    @SerializedName("acctName") val acctName: String? = null,
    @SerializedName("anyId") val anyId: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("anyIdType") val anyIdType: String? = null
)
