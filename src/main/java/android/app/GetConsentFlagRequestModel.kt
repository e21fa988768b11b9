/*
 * Content of the consent-flag lookup: just the citizen id, written under the key citizenId.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetConsentFlagRequestModel (

    @SerializedName("citizenId")
    private val citizenId: String = ""
) : UserInfo() {

    override fun toString(): String {
        return "GetTourismCampaignConsentFlagRequestModel(citizenId=$citizenId)"
    }
}
