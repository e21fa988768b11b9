/*
 * Holds the citizen ID that Gson serializes under "citizenId" as the content of a campaign status
 * request.
 */
package android.app

import com.google.gson.annotations.SerializedName

class CampaignStatusRequestModel(
        @SerializedName("citizenId") private val citizenId: String
) : UserInfo() {

    /**
     * Only citizenId is compared, and hashCode uses it alone, so nothing from UserInfo affects
     * equality.
     */
    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is CampaignStatusRequestModel &&
                citizenId == obj.citizenId
    }

    override fun hashCode(): Int {
        return citizenId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GetTourismCampaignStatusRequestModel(citizenId=$citizenId)"
    }

}
