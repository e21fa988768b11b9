/*
 * Maps the QR reply: an optional body under "welfareQrRespBody" and a header under "headerResp".
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenerateWelfareQrResponse(@SerializedName("welfareQrRespBody") val welfareQrResponse: GenerateWelfareQrResponseModel?,
                                    @SerializedName("headerResp") val headerResp: HeaderResponse) : BaseResponse<GenerateWelfareQrResponseModel>() {

    /**
     * Gives a null body and a default header.
     */
    constructor(): this(null, HeaderResponse())
}
