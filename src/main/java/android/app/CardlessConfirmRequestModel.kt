package android.app

import com.google.gson.annotations.SerializedName

/**
 * Cardless Confirm Request Model
 */
data class CardlessConfirmRequestModel(

    @SerializedName("accountNo") private val accountNo : String? = null,
    @SerializedName("mobileNo") private val mobileNo : String? = null,
    @SerializedName("amount") private val amount : Float? = null

)
