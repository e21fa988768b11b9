package android.app

import com.google.gson.annotations.SerializedName

data class ScanBarcodeResponse(
        @SerializedName("scanBarcodeResp") val scanBarcodeResp: ScanBarcodeResponseModel?,
        @SerializedName("headerResp") val headerResp: HeaderResponse)
    : BaseResponse<ScanBarcodeResponseModel>() {

    /**
     * No-argument form with a null body and a default HeaderResponse.
     */
    constructor() : this(null, HeaderResponse())
}
