package android.app

import com.google.gson.annotations.SerializedName

/**
 * Builds the image customer request from its model and a header.
 */
class WelfareImageCustomerRequest(
    @SerializedName("content")
    val content: WelfareImageCustomerRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Fills in a header whose serviceName is "WelfareImageCustomerService".
     */
    constructor(welfareImageCustomerRequestModel: WelfareImageCustomerRequestModel) : this(
        content =  welfareImageCustomerRequestModel,
        headerReq =  HeaderRequest(serviceName = "WelfareImageCustomerService")
    )

    /**
     * Gives back the same stored header on each call.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

}
