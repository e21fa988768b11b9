/*
 * Maps a reply whose field declared here is headerResp, set through its Gson key, and bases
 * equality, hashing and text on that header.
 */
package android.app

import com.google.gson.annotations.SerializedName

class CertifyCitizenLaserResponse : BaseResponse<Any?>() {
    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse
        private set

    /**
     * headerResp is lateinit, so this, hashCode and toString throw if called before it has been
     * set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CertifyCitizenLaserResponse && headerResp == other.headerResp
    }

    override fun hashCode(): Int {
        return headerResp.hashCode()
    }

    override fun toString(): String {
        return "CertifyCitizenLaserResponse(headerResp=$headerResp)"
    }
}
