/*
 * Card-list reply body; both fields are null when the JSON omits them.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccMyCardResponseModel(
    @SerializedName("totalCard")
    val totalCard: String? = null,

    @SerializedName("cardList")
    val cardList: List<MyCardItemModel>? = null
)
