/*
 * Wraps a nullable result, which is null when built without arguments.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ScanQrResponseModel constructor(
    @SerializedName("qrpromptPayScanResp")
    val qrpromptPayScanResp: QrPromptPayScanResponseModel? = null
)
