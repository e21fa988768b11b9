package android.app

import com.google.gson.annotations.SerializedName

data class CheckPrivilegeRequest (
    @SerializedName("statusReq")
    private var statusReq: CheckPrivilegeStatusRequest = CheckPrivilegeStatusRequest() ,
    @SerializedName("headerReq")
    private var headerReq: RequestHeader = RequestHeader(
        serviceName = "CheckPrivilegeService"
    )
): ApiParams(){

    /**
     * Returns the stored header, which by default names CheckPrivilegeService, instead of building
     * a new one.
     */
    override fun createHeader(): RequestHeader {
        return this.headerReq
    }
}
