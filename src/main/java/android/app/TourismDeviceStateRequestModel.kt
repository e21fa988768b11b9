/*
 * State query content that extends UserInfo, with osType defaulting to Android and a caller-set
 * deviceId.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismDeviceStateRequestModel(
    @SerializedName("osType")
    private val osType: String = "Android",
    @SerializedName("deviceId")
    val deviceId: String = ""
) : UserInfo()
