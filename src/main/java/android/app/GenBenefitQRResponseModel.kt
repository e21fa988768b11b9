/*
 * Holds the QR result, meaning the QR content, the wallet reference, an optional timeout and a
 * list of poll intervals that defaults to empty.
 */
package android.app

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The Parcelable implementation is generated from the constructor properties.
 */
@Parcelize
data class GenBenefitQRResponseModel(
    /** QR content */
    @SerializedName("qr") val qr: String? = "",
    @SerializedName("walletRefId") val walletRefId: String? = "",
    @SerializedName("qrTimeout") val qrTimeout: Int? = null,
    @SerializedName("pollInterval") val pollInterval: List<Int> = emptyList(),
): Parcelable
