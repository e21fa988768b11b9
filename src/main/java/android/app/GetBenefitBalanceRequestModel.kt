/*
 * Body of a balance lookup holding a non-null citizen ID, which Gson sends under citizenId;
 * equality and hashing use only that ID.
 */
package android.app

import com.google.gson.annotations.SerializedName

class GetBenefitBalanceRequestModel(
    @SerializedName("citizenId")
    private val citizenId: String
) : UserInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetBenefitBalanceRequestModel) return false

        if (citizenId != other.citizenId) return false

        return true
    }

    override fun hashCode(): Int {
        // No null check is needed because citizenId is a non-null String.
        return citizenId.hashCode()
    }

    override fun toString(): String {
        return "GetBenefitBalanceRequestModel(citizenId=$citizenId)"
    }
}
