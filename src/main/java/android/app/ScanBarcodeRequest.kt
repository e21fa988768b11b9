/*
 * Wraps a barcode and a request header for JSON. The one-argument constructor builds both parts,
 * naming the service ScanBarcodeService, and createHeader returns that header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ScanBarcodeRequest(
        @SerializedName("scanBarcodeReq") private var scanBarcodeReq: ScanBarcodeRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest)
    : BaseRequest() {
    override fun createHeader(): HeaderRequest {
        return headerReq;
    }

    constructor(barcode: String?) : this(ScanBarcodeRequestModel(barcode), HeaderRequest(service = "ScanBarcodeService")) {
    }
}
