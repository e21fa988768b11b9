/*
 * Sends a citizen ID alone, under the Gson key citizenId, as a UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyCitizenModel (
    @SerializedName("citizenId") private val citizenId: String?
        ) : UserInfo()
