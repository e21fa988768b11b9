/*
 * Builds the home config request, serializing a UserInfo as "content" and a header tagged
 * "GetConfigsHomeService" that createHeader hands back unchanged.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetGWalletHomeConfigRequest(
    @SerializedName("content") val content: UserInfo = UserInfo(),
    @SerializedName("headerReq") private var headerReq: HeaderRequest = HeaderRequest(
        serviceId = "GetConfigsHomeService"
    )
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
