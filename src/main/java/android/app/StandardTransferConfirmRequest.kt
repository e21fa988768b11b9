/*
 * Wraps a transfer-confirm body and a header so Gson can serialize them under the keys
 * "standardTransferConfirmReq" and "headerReq". Unless a caller passes its own header, the header
 * is one whose serviceName is "standardTransferConfirmService". createHeader returns that stored
 * header, and equals, hashCode and toString all read the header through createHeader.
 */
package android.app

import com.google.gson.annotations.SerializedName

class StandardTransferConfirmRequest(
        @SerializedName("standardTransferConfirmReq")
        private var standardTransferConfirmReq: StandardTransferConfirmRequestModel,
        @SerializedName("headerReq")
        private var headerReq: HeaderRequest = HeaderRequest(serviceName = "standardTransferConfirmService")
) : BaseRequest() {

    /**
     * Returns the header held in the field rather than building a new one, so repeated calls
     * return the same instance.
     */
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is StandardTransferConfirmRequest -> {
                // Two requests are equal only when both the bodies and the headers are equal, and
                // the body comparison uses the model's own equals.
                this.standardTransferConfirmReq == other.standardTransferConfirmReq &&
                        this.createHeader() == other.createHeader()
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = standardTransferConfirmReq.hashCode()
        result = 31 * result + (createHeader()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StandardTransferConfirmRequest(standardTransferConfirmReq=$standardTransferConfirmReq, headerReq=${createHeader()})"
    }
}
