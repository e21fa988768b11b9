/*
 * Pairs device state content with a header for the UseCase layer. The one-argument constructor
 * supplies a header named GetDeviceStateService, and createHeader returns whichever header was
 * stored.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TourismDeviceStateRequest(
    @SerializedName("content")
    private val tourismDeviceStateReq: TourismDeviceStateRequestModel,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest
) : BaseRequest() {

    constructor(tourismDeviceStateReq: TourismDeviceStateRequestModel) : this(
        tourismDeviceStateReq,
        HeaderRequest(serviceName = "GetDeviceStateService")
    )

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

}
