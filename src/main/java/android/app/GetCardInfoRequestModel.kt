/*
 * Holds the card info lookup fields that Gson maps to the same JSON names. All fields are nullable
 * and null by default, and the three references are fixed once built.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetCardInfoRequestModel(
    @SerializedName("cardNumber")
    var cardNumber: String?= null,
    @SerializedName("citizenId")
    var citizenId: String?= null,
    @SerializedName("validateSourceOfFundFlag")
    var validateSourceOfFundFlag: String? = null,
    @SerializedName("reference1")
    val reference1: String?= null,
    @SerializedName("reference2")
    val reference2: String?= null,
    @SerializedName("reference3")
    val reference3: String?= null
)
