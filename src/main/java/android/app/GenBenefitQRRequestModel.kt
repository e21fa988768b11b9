/*
 * Body for QR generation: the payer device ID plus latitude and longitude, either of which may be
 * null.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenBenefitQRRequestModel(
    @SerializedName("payerDeviceId") val payerDeviceId: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
): UserInfo()
