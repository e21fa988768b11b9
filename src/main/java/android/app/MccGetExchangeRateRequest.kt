/*
 * Wraps an exchange rate query for sending, with the body under exchangeRateReq and the header
 * under headerReq. The one-argument constructor takes a prepared body and adds a header naming
 * getExchangeRateService; the primary one takes both parts as given.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccGetExchangeRateRequest(
        @SerializedName("exchangeRateReq") private var exchangeRateReq: MccGetExchangeRateRequestModel,
        @SerializedName("headerReq") private var headerReq: HeaderRequest
) : BaseRequest() {

    constructor(
            exchangeRateReq: MccGetExchangeRateRequestModel
    ) : this(
            exchangeRateReq,
            HeaderRequest(
                    service = "getExchangeRateService"
            )
    )

    override fun createHeader(): HeaderRequest = headerReq

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MccGetExchangeRateRequest) return false

        // Two requests are equal only when both body and header match, the header being read
        // through createHeader, which returns headerReq.
        if (exchangeRateReq != other.exchangeRateReq) return false
        if (createHeader() != other.createHeader()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = exchangeRateReq.hashCode()
        result = 31 * result + createHeader().hashCode()
        return result
    }

    override fun toString(): String {
        return "MccGetExchangeRateRequest(exchangeRateReq=$exchangeRateReq, headerReq=${createHeader()})"
    }
}
