package android.app

import com.google.gson.annotations.SerializedName

data class GetGWalletHomeConfigRequest(
    @SerializedName("content") val content: BaseRequestModel = BaseRequestModel(),
    @SerializedName("headerReq") private var headerReq: RequestHeader = RequestHeader(
        serviceId = "GetConfigsHomeService"
    )
) : ApiParams() {

    /**
     * Returns the stored header instance, whose serviceId defaults to GetConfigsHomeService.
     */
    override fun createHeader(): RequestHeader {
        return headerReq
    }
}
