/*
 * Registration content that extends UserInfo, with osType defaulting to Android and a caller-set
 * deviceId.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismDeviceRegisterRequestModel(
    @SerializedName("osType")
    private val osType: String = "Android",
    @SerializedName("deviceId")
    val deviceId: String = ""
) : UserInfo()
