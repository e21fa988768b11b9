package android.app

import com.google.gson.annotations.SerializedName

data class ScanBarcodeRequest(
        @SerializedName("scanBarcodeReq") private var scanBarcodeReq: ScanBarcodeRequestModel,
        @SerializedName("headerReq") private var headerReq: RequestHeader)
    : ApiParams() {
    override fun createHeader(): RequestHeader {
        return headerReq;
    }

    /**
     * The barcode may be null and is passed on as is. The header's service is set to
     * "ScanBarcodeService".
     */
    constructor(barcode: String?) : this(ScanBarcodeRequestModel(barcode), RequestHeader(service = "ScanBarcodeService")) {
    }
}
