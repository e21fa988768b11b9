/*
 * Content of the accept-consent request: a citizen id and a terms version, each nullable and
 * written under its own JSON key.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class AcceptConsentFlagRequestModel (

        @SerializedName("citizenId")
        private val citizenId: String?,

        @SerializedName("versionTC")
        private val versionTC: String?
) : UserInfo() {

    override fun toString(): String {
        return "AcceptTourismCampaignConsentFlagRequestModel(citizenId=$citizenId, versionTC=$versionTC)"
    }
}
