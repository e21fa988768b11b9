/*
 * Request body holding only the card number, serialized as "cardNumber".
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenerateWelfareQrRequestModel(
        @SerializedName("cardNumber") private val cardNumber: String?) : UserInfo()
