/*
 * Pairs device registration content with a header for the UseCase layer. The one-argument
 * constructor supplies a header named RegisterDeviceService, and createHeader returns whichever
 * header was stored.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismDeviceRegisterRequest(
    @SerializedName("content")
    private val tourismDeviceRegisterReq: TourismDeviceRegisterRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    constructor(tourismDeviceRegisterReq: TourismDeviceRegisterRequestModel) : this(
        tourismDeviceRegisterReq,
        HeaderRequest(serviceName = "RegisterDeviceService")
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

}
