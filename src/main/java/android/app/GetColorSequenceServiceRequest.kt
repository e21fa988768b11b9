/*
 * Wraps the color sequence content and a header for sending. The one-argument constructor supplies
 * a header named GetColorSequenceService, and createHeader returns whichever header was stored.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetColorSequenceServiceRequest(
    @SerializedName("content")
    private val colorSequenceReq: GetColorSequenceServiceModel?,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    constructor(colorSequenceReq: GetColorSequenceServiceModel?) : this(
        colorSequenceReq,
        HeaderRequest(serviceName = "GetColorSequenceService")
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

}
