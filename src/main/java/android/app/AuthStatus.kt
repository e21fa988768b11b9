/*
 * Holds the trusted_source JSON flag; the constructor default is false.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class AuthStatus(
    @SerializedName("trusted_source")
    val trustedSource: Boolean? = false
)
