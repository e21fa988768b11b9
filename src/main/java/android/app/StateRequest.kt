/*
 * Wraps a StateRequestModel and a HeaderRequest as a BaseRequest serialized under "content" and
 * "headerReq". createHeader returns the stored header, which equals, hashCode and toString read.
 */
package android.app

import com.google.gson.annotations.SerializedName

class StateRequest(
        @SerializedName("content") private val content: StateRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    /**
     * Callers passing only the model get a header whose service is
     * "GetTourismRegisterStateService". Other header fields keep HeaderRequest's defaults.
     */
    constructor(tourismStateReq: StateRequestModel) : this(tourismStateReq, HeaderRequest(service = "GetTourismRegisterStateService"))

    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj === this) true
        else obj is StateRequest &&
                content == obj.content &&
                createHeader() == obj.createHeader()
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        val headerReqHashCode = createHeader()?.hashCode() ?: 0
        // Result is 31 * content hash + header hash, using the same fields that equals checks.
        result = 31 * result + headerReqHashCode
        return result
    }

    override fun toString(): String {
        return "TourismStateRequest(tourismStateReq=$content, headerReq=${createHeader()})"
    }
}
