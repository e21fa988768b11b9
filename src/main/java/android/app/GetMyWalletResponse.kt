/*
 * Wallet list response whose body may be absent.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Wallet list response (GetMyWalletCall).
 */
data class GetMyWalletResponse(
    @SerializedName("myWalletResp")
    val profileData: GetMyWalletResponseModel?,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
) : BaseResponse<GetMyWalletResponseModel>() {
    /**
     * Builds an empty response: a null body and a default HeaderResponse.
     */
    constructor() : this(null, HeaderResponse())
}
