/*
 * Gson content block for the cardless submit call: account and mobile identifiers plus a float
 * amount, all optional.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessSubmitRequestModel(
        @SerializedName("accountNo") private val accountNo: String? = null,
        @SerializedName("mobileNo") private val mobileNo: String? = null,
        @SerializedName("amount") private val amount: Float? = null
)
