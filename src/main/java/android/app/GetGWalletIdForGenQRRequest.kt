package android.app

import com.google.gson.annotations.SerializedName

/**
 * Needs no caller input: content is empty and the header names the service.
 */
data class GetGWalletIdForGenQRRequest(
    @SerializedName("content")
    private val content: BaseRequestModel = BaseRequestModel(),
    @SerializedName("headerReq")
    private var headerReq: RequestHeader = RequestHeader(
        serviceName = "GetGWalletIdForGenQRService"
    ),
) : ApiParams() {

    override fun createHeader(): RequestHeader {
        return headerReq
    }
}
