/*
 * Carries the nullable QR string under the key "qr".
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ScanQrRequestModel constructor(
    @SerializedName("qr")
    private val qr: String?
) : UserInfo()
