/*
 * Holds the reply to an exchange rate query: the body read from exchangeRateResp, null when
 * absent, and the header from headerResp, both covered by equality, hashing and the text form.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccGetExchangeRateResponse(
        @SerializedName("exchangeRateResp") val exchangeRateResp: MccGetExchangeRateResponseModel?,
        @SerializedName("headerResp") val headerResp: HeaderResponse
) : BaseResponse<MccGetExchangeRateResponseModel>() {

    constructor() : this(
            exchangeRateResp = null,
            headerResp = HeaderResponse()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MccGetExchangeRateResponse) return false

        if (exchangeRateResp != other.exchangeRateResp) return false
        if (headerResp != other.headerResp) return false

        return true
    }

    /**
     * A null body adds 0, so a reply with no body hashes to headerResp.hashCode() alone.
     */
    override fun hashCode(): Int {
        var result = exchangeRateResp?.hashCode() ?: 0
        result = 31 * result + headerResp.hashCode()
        return result
    }

    override fun toString(): String {
        return "MccGetExchangeRateResponse(exchangeRateResp=$exchangeRateResp, headerResp=$headerResp)"
    }
}
