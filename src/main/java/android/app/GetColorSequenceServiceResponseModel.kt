package android.app

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so a key absent from the response leaves its field null.
 */
data class GetColorSequenceServiceResponseModel(
    @SerializedName("colorData")
    val colorData: String? = null,

    /**
     * Reference code of the color sequence
     */
    @SerializedName("refCode")
    val refCode: String? = null

)
