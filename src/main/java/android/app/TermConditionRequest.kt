/*
 * Request for the terms and conditions: Gson writes a TermConditionRequestModel under
 * termConditionReq and a header under headerReq, which defaults to GetTCService. Both properties
 * have defaults, so TermConditionRequest() builds a complete request.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TermConditionRequest(
    @SerializedName("termConditionReq")
    private var termConditionReq: TermConditionRequestModel = TermConditionRequestModel(),
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(serviceName = "GetTCService")
) : BaseRequest() {
    override fun createHeader(): HeaderRequest {
        return headerReq
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermConditionRequest) return false

        if (termConditionReq != other.termConditionReq) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the body hash and the header hash in the same way that equals compares them.
        var result = termConditionReq.hashCode()
        result = 31 * result + createHeader().hashCode()
        return result
    }

    override fun toString(): String {
        return "TermConditionRequest(termConditionReq=$termConditionReq, headerReq=${createHeader()})"
    }
}
