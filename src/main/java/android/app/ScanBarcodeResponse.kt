package android.app

import com.google.gson.annotations.SerializedName

data class ScanBarcodeResponse(
        @SerializedName("scanBarcodeResp") val scanBarcodeResp: ScanBarcodeResponseModel?,
        @SerializedName("headerResp") val headerResp: ResponseHeader)
    : BaseResponse<ScanBarcodeResponseModel>() {

    /**
     * No-argument form with a null body and a default ResponseHeader.
     */
    constructor() : this(null, ResponseHeader())
}
