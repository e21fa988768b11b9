package android.app

import com.google.gson.annotations.SerializedName

/**
 * bankAcctFromNetbankResp stays null when absent; headerResp falls back to HeaderResponse().
 */
data class GetAccountFromNetbankResponse(

    @SerializedName("bankAcctFromNetbankResp")
    val bankAcctFromNetbankResp: GetAccountFromNetbankResponseModel? = null,

    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()

) : BaseResponse<GetAccountFromNetbankResponseModel>()
