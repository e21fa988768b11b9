package android.app

import com.google.gson.annotations.SerializedName

data class VerifyUserNetBankResponse(
    @SerializedName("verifyUserNetBankResp") val verifyUserNetBankResp: VerifyUserNetBankResponseModel?,
    @SerializedName("headerResp") private val headerResp: ResponseHeader
) : BaseResponse<VerifyUserNetBankResponseModel>() {

    /**
     * Gson uses this constructor, so a response without verifyUserNetBankResp leaves getBody()
     * returning null, and the header starts as a default ResponseHeader.
     */
    constructor() : this(
            verifyUserNetBankResp = null,
            headerResp = ResponseHeader()
    )

    override fun getBody(): VerifyUserNetBankResponseModel? {
        return verifyUserNetBankResp
    }

    override fun getHeader(): ResponseHeader {
        return headerResp
    }

    override fun toString(): String {
        return "VerifyUserNetBankResponse(verifyUserNetBankResp=$verifyUserNetBankResp, headerResp=$headerResp)"
    }

}
