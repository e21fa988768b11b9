/*
 * Pairs a citizen verification body with a header under Gson names; createHeader returns the given
 * header unchanged.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class WelfareVerifyCitizenRequest(
    @SerializedName("verifyCitizenReq")
    private var verifyCitizenReq: VerifyCitizenRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    override fun createHeader(): HeaderRequest {
        return headerReq
    }
}
