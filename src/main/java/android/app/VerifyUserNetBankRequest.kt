/*
 * Wraps netbank credentials and a source-of-fund validation flag into a Gson-serialized request,
 * paired with a header naming the verification service; createHeader exposes that header to
 * BaseRequest.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyUserNetBankRequest(
    @SerializedName("verifyUserNetBankReq") private var verifyUserNetBankReq: VerifyUserNetBankRequestModel,
    @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader() = headerReq

    /**
     * The header's apiName is fixed to VerifyUserNetBankService; all three inputs may be null and
     * are passed through unchanged.
     */
    constructor(
        user: String?,
        password: String?,
        validateSourceOfFundFlag: String?
    ) : this(
            verifyUserNetBankReq = VerifyUserNetBankRequestModel(user, password, validateSourceOfFundFlag),
            headerReq = HeaderRequest(apiName = "VerifyUserNetBankService")
    )

    override fun toString(): String {
        return "VerifyUserNetBankRequest(verifyUserNetBankReq=$verifyUserNetBankReq, headerReq=$headerReq)"
    }

}
