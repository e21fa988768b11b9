package android.app

import com.google.gson.annotations.SerializedName

/**
 * When built in code, content defaults to null and the header to a fresh ResponseHeader.
 */
class WelfareImageCustomerResponse(
    @SerializedName("content")
    val content: WelfareImageCustomerContent? = null,
    @SerializedName("headerResp")
    val headerResp: ResponseHeader = ResponseHeader()
) : BaseResponse<WelfareImageCustomerContent>() {

    override fun getHeader(): ResponseHeader {
        return headerResp
    }
}
