/*
 * Carries a nullable citizenId and a non-null refId, which defaults to "1", for Gson.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class WelfareImageCustomerRequestModel(
    @SerializedName("citizenId")
    val citizenId: String? = null,

    @SerializedName("refId")
    val refId: String = "1"
)
