/*
 * Wraps the netbank account lookup payload and its header into one request body, keyed
 * bankAcctFromNetbankReq and headerReq.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountFromNetbankRequest(

    @SerializedName("bankAcctFromNetbankReq")
    private var bankAcctFromNetbankReq: GetAccountFromNetbankRequestModel,

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest

) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    /**
     * Fixes the header's service name, so callers pass only user and CIF.
     */
    constructor(netbankUser: String?, netbankCustCIF: String?) : this(
        GetAccountFromNetbankRequestModel(
            netbankUser,
            netbankCustCIF
        ),
        HeaderRequest(serviceName = "GetBankAcctFromNetbankService")
    )
}
