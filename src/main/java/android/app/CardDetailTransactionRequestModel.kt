/*
 * Holds the five query fields for a card detail transaction; each is nullable, defaults to null,
 * is serialized under its own name and extends UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardDetailTransactionRequestModel (
        @SerializedName("benefitId") private var benefitId: String? = null,
        @SerializedName("citizenId") private val citizenId: String? = null,
        @SerializedName("yearMonth") private val yearMonth: String? = null,
        @SerializedName("accountNo") private val accountNo: String? = null,
        @SerializedName("cardNo") private val cardNo: String? = null) : UserInfo()
