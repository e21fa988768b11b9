package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountFromCardResponse(
    @SerializedName("bankAcctFromCardResp") val bankAcctFromCardResp: GetAccountFromCardResponseModel?,
    @SerializedName("headerResp") val headerResp: HeaderResponse
) : BaseResponse<GetAccountFromCardResponseModel>() {

    /**
     * Gson uses this constructor, so a response without bankAcctFromCardResp keeps a null body,
     * and the header starts as a default HeaderResponse.
     */
    constructor() : this(
            bankAcctFromCardResp = null,
            headerResp = HeaderResponse()
    )

    fun getBody(): GetAccountFromCardResponseModel? {
        return bankAcctFromCardResp
    }

    fun getHeader(): HeaderResponse {
        return headerResp
    }

    override fun toString(): String {
        return "GetAccountFromCardResponse(bankAcctFromCardResp=$bankAcctFromCardResp, headerResp=$headerResp)"
    }
}
