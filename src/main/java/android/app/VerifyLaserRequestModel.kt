/*
 * Carries birthday, citizen ID, laser code and names for a laser check, all optional; isKeyIn
 * defaults to false rather than null.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyLaserRequestModel(
    @SerializedName("birthDay") private val birthDay: String? = null,
    @SerializedName("citizenId") private val citizenId: String? = null,
    @SerializedName("citizenLaser") val citizenLaser: String? =null,
    @SerializedName("firstName") private val firstName: String? = null,
    @SerializedName("lastName") private val lastName: String? = null,
    @SerializedName("isKeyIn") private var isKeyIn: Boolean? = false

)
