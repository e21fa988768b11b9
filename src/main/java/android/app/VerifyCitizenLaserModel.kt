/*
 * Holds the citizen and laser-ID values for the laser check, copying the constructor arguments
 * into private Gson-keyed fields. Equality, hashing and text are written out by hand over all five
 * fields.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyCitizenLaserModel (
    citizenId: String?,
    firstName: String?,
    lastName: String?,
    birthDate: String?,
    laserId: String?,
        ) : UserInfo() {
    @SerializedName("citizenId")
    private val citizenId = citizenId
    @SerializedName("firstName")
    private val firstName = firstName
    @SerializedName("lastName")
    private val lastName = lastName
    @SerializedName("birthDate")
    private val birthDate = birthDate
    @SerializedName("laserId")
    private val laserId = laserId

    /**
     * Compares all five fields, so two models are equal only when every value matches, with null
     * matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is VerifyCitizenLaserModel && citizenId == other.citizenId && firstName == other.firstName &&
            lastName == other.lastName && birthDate == other.birthDate && laserId == other.laserId
    }

    /**
     * Folds each hash with a multiplier of 31 and counts null as 0. All nulls give 0, and a model
     * with only citizenId set, of hash c, gives c * 31^4 = 923521 * c.
     */
    override fun hashCode(): Int {
        var result = citizenId?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (laserId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyCitizenLaserModel(citizenId=$citizenId, firstName=$firstName, lastName=$lastName, birthDate=$birthDate, laserId=$laserId)"
    }
}
