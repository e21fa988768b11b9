package android.app

import com.google.gson.annotations.SerializedName

/**
 * When built in code, content defaults to null and the header to a fresh HeaderResponse.
 */
class WelfareImageCustomerResponse(
    @SerializedName("content")
    val content: WelfareImageCustomerContent? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<WelfareImageCustomerContent>() {

    fun getHeader(): HeaderResponse {
        return headerResp
    }
}
