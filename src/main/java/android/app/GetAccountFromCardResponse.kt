package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountFromCardResponse(
    @SerializedName("bankAcctFromCardResp") val bankAcctFromCardResp: GetBankAcctFromCardResponseModel?,
    @SerializedName("headerResp") private val headerResp: ResponseHeader
) : BaseResponse<GetBankAcctFromCardResponseModel>() {

    /**
     * Gson uses this constructor, so a response without bankAcctFromCardResp keeps a null body,
     * and the header starts as a default ResponseHeader.
     */
    constructor() : this(
            bankAcctFromCardResp = null,
            headerResp = ResponseHeader()
    )

    override fun getBody(): GetBankAcctFromCardResponseModel? {
        return bankAcctFromCardResp
    }

    override fun getHeader(): ResponseHeader {
        return headerResp
    }

    override fun toString(): String {
        return "GetAccountFromCardResponse(bankAcctFromCardResp=$bankAcctFromCardResp, headerResp=$headerResp)"
    }
}
