/*
 * Carries the five values sent for card verification, serialized under the @SerializedName keys,
 * and compares instances by those values alone.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyAccountCardRequestModel(
    @SerializedName("accountCard")
    private val accountCard: String?,
    @SerializedName("atmPin")
    private val atmPin: String?,
    @SerializedName("citizenId")
    private val citizenId: String?,
    @SerializedName("dateOfBirth")
    private val dateOfBirth: String?,
    @SerializedName("validateSourceOfFundFlag")
    private val validateSourceOfFundFlag: String?
): UserInfo() {
    /**
     * Never calls super.equals, so any state inherited from UserInfo plays no part. Two models are
     * equal when all five nullable fields match, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyAccountCardRequestModel) return false

        if (accountCard != other.accountCard) return false
        if (atmPin != other.atmPin) return false
        if (citizenId != other.citizenId) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (validateSourceOfFundFlag != other.validateSourceOfFundFlag) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same field order as equals, with multiplier 31 and 0 for null. With all five
        // fields null the hash is 0.
        var result = accountCard?.hashCode() ?: 0
        result = 31 * result + (atmPin?.hashCode() ?: 0)
        result = 31 * result + (citizenId?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (validateSourceOfFundFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyAccountCardRequestModel(accountCard=$accountCard, atmPin=$atmPin, citizenId=$citizenId, dateOfBirth=$dateOfBirth, validateSourceOfFundFlag=$validateSourceOfFundFlag)"
    }
}
