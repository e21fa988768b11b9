/*
 * Limit-change request body that pairs the limit settings with a header, which createHeader
 * returns.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfigureProfileLimitRequest constructor(
    @SerializedName("configLimitReq")
    private var configLimitReq: ConfigureProfileLimitRequestModel,
    @SerializedName("headerReq")
    var headerReq: HeaderRequest
) : BaseRequest() {
    override fun createHeader() = headerReq

    /**
     * Wraps the two values in the model and fixes the header's service name, so callers pass only
     * the flag and the amount.
     */
    constructor(isEnabled: Boolean?, maxAvailAmount: String?) : this(
        configLimitReq = ConfigureProfileLimitRequestModel(isEnabled, maxAvailAmount),
        headerReq = HeaderRequest(serviceName = "ConfigLimitProfileService")
    )
}
