/*
 * Response to accepting the terms that Gson fills from headerResp. The header defaults to an empty
 * HeaderResponse, so it is non-null when the reply omits it.
 */
package android.app

import com.google.gson.annotations.SerializedName

class AcceptTermResponse(
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<Any>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceptTermResponse) return false

        // Equality compares only headerResp, so two replies with equal headers are equal.
        if (headerResp != other.headerResp) return false

        return true
    }

    override fun hashCode(): Int {
        return headerResp.hashCode()
    }

    override fun toString(): String {
        return "AcceptTermResponse(headerResp=$headerResp)"
    }
}
