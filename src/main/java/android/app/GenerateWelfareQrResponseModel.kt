/*
 * QR reply body: an optional expiry date string and QR string.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenerateWelfareQrResponseModel(
        @SerializedName("expiryDate")  val expiryDate: String? = null,
        @SerializedName("qr") val qr: String? = null)
