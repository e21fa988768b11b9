package android.app

import com.google.gson.annotations.SerializedName

/**
 * Wallet list request (GetMyWalletCall); it carries only the user info, so every call sends the
 * same body.
 */
data class GetMyWalletRequest(
    @SerializedName("myWalletReq")
    private var myWalletReq: UserInfo = UserInfo(),

    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(service = "GetMyWalletService")
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
