/*
 * Holds the parsed reply to the transfer-confirm call: a nullable body model and a header. It is
 * typed against BaseResponse with that body model. equals, hashCode and toString cover only these
 * two properties.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the body from "standardTransferConfirmResp", which stays null when the key is absent.
 * A missing "headerResp" keeps the default HeaderResponse.
 */
class StandardTransferConfirmResponse(
        @SerializedName("standardTransferConfirmResp")
        val standardTransferConfirmResp: StandardTransferConfirmResponseModel? = null,
        @SerializedName("headerResp")
        val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<StandardTransferConfirmResponseModel>() {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // A reply with a null body equals another reply only if that reply's body is also null
            // and the headers match.
            other is StandardTransferConfirmResponse -> {
                this.standardTransferConfirmResp == other.standardTransferConfirmResp &&
                        this.headerResp == other.headerResp
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A null body hashes to 0 through Kotlin's Any?.hashCode extension. With no body the
        // result is 31*0 + headerResp.hashCode(), which is just the header's hash.
        var result = standardTransferConfirmResp.hashCode()
        result = 31 * result + headerResp.hashCode()
        return result
    }

    override fun toString(): String {
        return "StandardTransferConfirmResponse(standardTransferConfirmResp=$standardTransferConfirmResp, headerResp=$headerResp)"
    }
}
