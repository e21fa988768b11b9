/*
 * Maps the JSON body returned when netbank credentials are verified, holding identity, contact and
 * status fields; only custCIF and mobileNo are public, so the other fields reach callers only
 * through toString.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, which gives Gson a no-argument constructor, so keys missing
 * from the response stay null rather than failing.
 */
data class VerifyUserNetBankResponseModel(
        @SerializedName("sgmtCode") private val sgmtCode: String? = null,
        @SerializedName("custCIF") val custCIF: String? = null,
        @SerializedName("id") private val id: String? = null,
        @SerializedName("statusCode") private val statusCode: String? = null,
        @SerializedName("email") private val email: String? = null,
        @SerializedName("user") private val user: String? = null,
        @SerializedName("userGroup") private val userGroup: String? = null,
        @SerializedName("fullName") private val fullName: String? = null,
        @SerializedName("identifyNo") private val identifyNo: String? = null,
        @SerializedName("citizenId") private val citizenId: String? = null,
        @SerializedName("identifyType") private val identifyType: String? = null,
        @SerializedName("mobileNo") val mobileNo: String? = null,
        @SerializedName("statusDesc") private val statusDesc: String? = null
) {
    /**
     * Prints every field by name, including the identity and contact values.
     */
    override fun toString(): String {
        return "VerifyUserNetBankResponseModel(sgmtCode=$sgmtCode, custCIF=$custCIF, id=$id, statusCode=$statusCode, email=$email, user=$user, userGroup=$userGroup, fullName=$fullName, identifyNo=$identifyNo, citizenId=$citizenId, identifyType=$identifyType, mobileNo=$mobileNo, statusDesc=$statusDesc)"
    }
}
