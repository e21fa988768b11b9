package android.app

import com.google.gson.annotations.SerializedName

data class VerifyUserNetBankResponse(
    @SerializedName("verifyUserNetBankResp") val verifyUserNetBankResp: VerifyUserNetBankResponseModel?,
    @SerializedName("headerResp") val headerResp: HeaderResponse
) : BaseResponse<VerifyUserNetBankResponseModel>() {

    /**
     * Gson uses this constructor, so a response without verifyUserNetBankResp leaves getBody()
     * returning null, and the header starts as a default HeaderResponse.
     */
    constructor() : this(
            verifyUserNetBankResp = null,
            headerResp = HeaderResponse()
    )

    fun getBody(): VerifyUserNetBankResponseModel? {
        return verifyUserNetBankResp
    }

    fun getHeader(): HeaderResponse {
        return headerResp
    }

    override fun toString(): String {
        return "VerifyUserNetBankResponse(verifyUserNetBankResp=$verifyUserNetBankResp, headerResp=$headerResp)"
    }

}
