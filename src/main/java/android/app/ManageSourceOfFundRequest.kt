/*
 * Request that submits a source-of-fund list, with a header that createHeader returns.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ManageSourceOfFundRequest(
    @SerializedName("headerReq")
    var headerReq: HeaderRequest,
    @SerializedName("manageSourceOfFundReq")
    private var manageSourceOfFundReq: ManageSourceOfFundRequestModel
) : BaseRequest() {
    override fun createHeader() = headerReq

    /**
     * Takes only the model and fixes the service name in the header, so callers never build the
     * header themselves.
     */
    constructor(manageSourceOfFundReq: ManageSourceOfFundRequestModel) : this(
        headerReq = HeaderRequest(serviceName = "ManageSourceOfFundService"),
        manageSourceOfFundReq = manageSourceOfFundReq
    )

}
