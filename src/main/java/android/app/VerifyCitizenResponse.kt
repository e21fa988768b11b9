/*
 * Maps the citizen-check reply; its declared field headerResp is set through its Gson key and
 * drives equality, hashing and text.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyCitizenResponse : BaseResponse<Any?>() {
    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is VerifyCitizenResponse && headerResp == other.headerResp
    }

    /**
     * Throws if headerResp was never set, since it is lateinit.
     */
    override fun hashCode(): Int {
        return headerResp.hashCode()
    }

    override fun toString(): String {
        return "VerifyCitizenResponse(headerResp=$headerResp)"
    }
}
