/*
 * Gson content block for the cardless info call; both identifiers are optional and stay null when
 * omitted.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CardlessInfoRequestModel(
        @SerializedName("accountNo") private val accountNo: String? = null,
        @SerializedName("mobileNo") private val mobileNo: String? = null
)
