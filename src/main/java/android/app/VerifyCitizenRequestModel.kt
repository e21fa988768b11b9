/*
 * Wraps an optional citizen string that Gson serializes under "citizen".
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyCitizenRequestModel(
    @SerializedName("citizen") private val citizen: String? =null
)
