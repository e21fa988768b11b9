/*
 * Carries the verification result string from the result key, null by default.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyFaceServiceResponseModel(
    @SerializedName("result")
    val result: String? = null
)
