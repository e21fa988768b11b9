/*
 * Identifies the card, by number and type, whose consent flag is queried.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccConsentFlagCardRequestModel(
    @SerializedName("cardNo") val cardNo: String? = null,
    @SerializedName("cardType") val cardType: String? = null
) : UserInfo() {

}
