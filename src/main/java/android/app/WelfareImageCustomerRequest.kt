package android.app

import com.google.gson.annotations.SerializedName

class WelfareImageCustomerRequest(
    @SerializedName("content")
    val content: WelfareImageCustomerRequestModel,
    @SerializedName("headerReq")
    private var headerReq: RequestHeader
) : BaseRequest() {

    /**
     * This fills the header with serviceName "WelfareImageCustomerService". createHeader returns
     * that same instance on every call.
     */
    constructor(welfareImageCustomerRequestModel: WelfareImageCustomerRequestModel) : this(
        content =  welfareImageCustomerRequestModel,
        headerReq =  RequestHeader(serviceName = "WelfareImageCustomerService")
    )

    override fun createHeader(): RequestHeader {
        return headerReq
    }

}
