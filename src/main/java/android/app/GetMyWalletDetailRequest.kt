/*
 * Pairs a wallet-detail body with its header for serialization; the secondary constructor builds
 * both from the two source-of-fund strings and names the service in the header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetMyWalletDetailRequest(
    @SerializedName("myWalletDetailReq")
    var myWalletDetailReq: GetMyWalletDetailRequestModel,
    @SerializedName("headerReq")
    var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader() = headerReq

    constructor(sourceOfFund: String?, sourceOfFundType: String?) : this(
        GetMyWalletDetailRequestModel(sourceOfFund, sourceOfFundType),
        HeaderRequest(serviceName = "GetMyWalletDetailService")
    )
}
