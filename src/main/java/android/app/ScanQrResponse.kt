/*
 * Scan response with a nullable result model and a header; the no-argument constructor sets the
 * result to null with a default header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ScanQrResponse constructor(
    @SerializedName("consumerResponseScanQR")
    val consumerResponseScanQR: ScanQrResponseModel?,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<ScanQrResponseModel>() {

    constructor() : this(
        consumerResponseScanQR = null,
        headerResp = HeaderResponse()
    )
}
