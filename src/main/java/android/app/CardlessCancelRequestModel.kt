package android.app

import com.google.gson.annotations.SerializedName

/**
 * Cardless Cancel Request Model
 */
data class CardlessCancelRequestModel(

    @SerializedName("accountNo") private val accountNo : String? = null,
    @SerializedName("mobileNo") private val mobileNo : String? = null

)
