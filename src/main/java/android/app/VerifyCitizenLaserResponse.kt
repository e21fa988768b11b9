/*
 * Maps the laser-check reply, whose field declared here is headerResp, set through its Gson key,
 * and bases equality, hashing and text on that header.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyCitizenLaserResponse : BaseResponse<Any?>() {
    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse
        private set

    /**
     * Reads the lateinit headerResp on both objects, so it throws if either header was never set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is VerifyCitizenLaserResponse && headerResp == other.headerResp
    }

    override fun hashCode(): Int {
        return headerResp.hashCode()
    }

    override fun toString(): String {
        return "VerifyCitizenLaserResponse(headerResp=$headerResp)"
    }
}
