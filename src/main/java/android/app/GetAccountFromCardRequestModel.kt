/*
 * Holds the nullable card value that is serialized under the JSON key accountCard inside the card
 * lookup request.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountFromCardRequestModel(
        @SerializedName("accountCard") private val accountCard: String?
) : UserInfo() {
    override fun toString(): String {
        return "GetAccountFromCardRequestModel(accountCard=$accountCard)"
    }
}
