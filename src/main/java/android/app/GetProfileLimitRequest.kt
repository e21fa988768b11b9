/*
 * Request for reading the profile limits; its body model declares no fields of its own, and
 * createHeader returns the stored header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetProfileLimitRequest(
    @SerializedName("limitProfileReq")
    private var limitProfileReq: GetProfileLimitRequestModel,
    @SerializedName("headerReq")
    var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader() = headerReq

    /**
     * Fills in the empty model and names the service, so this request needs no arguments.
     */
    constructor() : this(
        limitProfileReq = GetProfileLimitRequestModel(),
        headerReq = HeaderRequest(serviceName = "GetLimitProfileService")
    )

}
