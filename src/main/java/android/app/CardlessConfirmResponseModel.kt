/*
 * Carries the confirm result read from JSON, such as passcode, transaction reference, expiry and
 * amount, and is Parcelable so it can be passed between Android components.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CardlessConfirmResponseModel (

    @SerializedName("passcode") val passcode : String? = null,
    @SerializedName("transactionRef") val transactionRef : String? = null,
    @SerializedName("toAccountName") private val toAccountName : String? = null,
    @SerializedName("information1") val information1 : String? = null,
    @SerializedName("information2") val information2 : String? = null,
    @SerializedName("information3") private val information3 : String? = null,
    @SerializedName("information4") private val information4 : String? = null,
    @SerializedName("expireDateTime") val expireDateTime : String? = null,
    @SerializedName("amount") val amount : Float? = null
) : Parcelable
