package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The amount is text, empty by default. Active starts true and can change.
 */
@Parcelize
data class CardlessAmountModel (
        @SerializedName("amount") val amount: String? = "",
        @SerializedName("active") var active: Boolean? = true) : Parcelable

// The creator the Parcelize plugin generates; Kotlin sources cannot name it directly.
@Suppress("UNCHECKED_CAST")
internal val cardlessAmountCreator =
        CardlessAmountModel::class.java.getField("CREATOR").get(null) as Parcelable.Creator<CardlessAmountModel>
