/*
 * Bundles a citizen ID, first and last name, birth date and laser ID under Gson JSON keys as a
 * UserInfo; the fields are private, so outside code reaches them only through serialization and
 * the data-class members.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CertifyCitizenLaserRequestModel (
    @SerializedName("citizenId") private val citizenId: String?,
    @SerializedName("firstName") private val firstName: String?,
    @SerializedName("lastName") private val lastName: String?,
    @SerializedName("birthDate") private val birthDate: String?,
    @SerializedName("laserId") private val laserId: String?
        ) : UserInfo()
