/*
 * Content of the color sequence request. Each new instance defaults to platform 2 and a freshly
 * generated random UUID session_id.
 */
package android.app

import com.google.gson.annotations.SerializedName

import java.util.UUID

data class GetColorSequenceServiceModel (
        @SerializedName("platform")
        private val platform: Int? = 2,
        @SerializedName("session_id")
        private val session_id: String? = UUID.randomUUID().toString()
)
