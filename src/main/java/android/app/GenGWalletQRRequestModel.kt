/*
 * Request content that adds a nullable payer device id, latitude and longitude, serialized by
 * Gson, to the fields it inherits from UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenGWalletQRRequestModel(
    @SerializedName("payerDeviceId")
    private val payerDeviceId: String?,
    @SerializedName("latitude")
    private val latitude: Double?,
    @SerializedName("longitude")
    private val longitude: Double?,
) : UserInfo() {
}
