/*
 * Scan request body: the QR string wrapped in a model, plus a header that createHeader returns.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ScanQrRequest constructor(
    @SerializedName("consumerRequestScanQR")
    private var consumerRequestScanQR: ScanQrRequestModel,
    @SerializedName("headerReq")
    var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader() = headerReq

    /**
     * Takes only the QR string and fixes the service name.
     */
    constructor(qr: String?) : this(
        consumerRequestScanQR = ScanQrRequestModel(qr),
        headerReq = HeaderRequest(serviceName = "ScanQRService")
    )
}
