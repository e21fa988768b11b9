/*
 * Builds the version-check body from a versionReq part with only UserInfo fields, plus a header
 * naming CheckVersionService unless the caller supplies another.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class CheckVersionRequest (
    @SerializedName("versionReq")
    private var versionReq: CheckVersionRequestModel = CheckVersionRequestModel() ,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(
        serviceName = "CheckVersionService"
    )
): BaseRequest(){

    override fun createHeader(): HeaderRequest {
        return this.headerReq
    }
}
