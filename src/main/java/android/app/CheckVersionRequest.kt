package android.app

import com.google.gson.annotations.SerializedName

data class CheckVersionRequest (
    @SerializedName("versionReq")
    private var versionReq: CheckVersionRequestModel = CheckVersionRequestModel() ,
    @SerializedName("headerReq")
    private var headerReq: RequestHeader = RequestHeader(
        serviceName = "CheckVersionService"
    )
): ApiParams(){

    /**
     * Returns the stored header, which by default names CheckVersionService, instead of building a
     * new one.
     */
    override fun createHeader(): RequestHeader {
        return this.headerReq
    }
}
