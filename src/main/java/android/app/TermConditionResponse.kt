/*
 * Reply that Gson fills with a terms model under termConditionResp and a header under headerResp.
 * The terms model may be null, while the header defaults to an empty HeaderResponse, and equality
 * and hashing cover both.
 */
package android.app

import com.google.gson.annotations.SerializedName

class TermConditionResponse(
    @SerializedName("termConditionResp")
    val termConditionResp: WalletTermConditionResponseModel? = null,
    @SerializedName("headerResp")
    val headerResp: HeaderResponse = HeaderResponse()
) : BaseResponse<WalletTermConditionResponseModel?>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermConditionResponse) return false

        if (termConditionResp != other.termConditionResp) return false
        if (headerResp != other.headerResp) return false

        return true
    }

    override fun hashCode(): Int {
        // A null terms model contributes 0 to the hash.
        var result = termConditionResp?.hashCode() ?: 0
        result = 31 * result + headerResp.hashCode()
        return result
    }

    override fun toString(): String {
        return "TermConditionResponse(termConditionResp=$termConditionResp, headerResp=$headerResp)"
    }
}
