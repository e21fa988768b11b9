/*
 * Pairs the optional verification body with its response header and gives the pair value
 * semantics.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyAccountCardResponse(
    @SerializedName("verifyAccountCardResp")
    val verifyAccountCardResp: VerifyAccountCardResponseModel?,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse
): BaseResponse<VerifyAccountCardResponseModel>() {

    /**
     * Gives an empty reply with no body and a default HeaderResponse, so the header is never null
     * when this constructor is used.
     */
    constructor() : this(null, HeaderResponse())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyAccountCardResponse) return false

        if (verifyAccountCardResp != other.verifyAccountCardResp) return false
        if (headerResp != other.headerResp) return false

        return true
    }

    override fun hashCode(): Int {
        // The body may be null, and Kotlin's nullable hashCode extension returns 0 for it.
        var result = verifyAccountCardResp.hashCode()
        result = 31 * result + (headerResp.hashCode())
        return result
    }

    override fun toString(): String {
        return "VerifyAccountCardResponse(verifyAccountCardResp=$verifyAccountCardResp, headerResp=$headerResp)"
    }

}
