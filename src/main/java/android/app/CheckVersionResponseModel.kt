/*
 * Holds the versionResp payload: one version string per platform plus an alert type and message,
 * each null when absent.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CheckVersionResponseModel (
    @SerializedName("iosVersion")
    var iosVersion: String? = null,
    @SerializedName("androidVersion")
    var androidVersion: String? = null,
    @SerializedName("alertType")
    var alertType: String? = null,
    @SerializedName("alertMessage")
    var alertMessage: String? = null
)
