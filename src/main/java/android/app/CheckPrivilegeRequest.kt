/*
 * Builds the privilege-check body from a status part and a header, sent under the statusReq and
 * headerReq keys, with serviceName CheckPrivilegeService by default.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CheckPrivilegeRequest (
    @SerializedName("statusReq")
    private var statusReq: CheckPrivilegeStatusRequest = CheckPrivilegeStatusRequest() ,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(
        serviceName = "CheckPrivilegeService"
    )
): BaseRequest(){

    override fun createHeader(): HeaderRequest {
        return this.headerReq
    }
}
