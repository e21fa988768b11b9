/*
 * Pairs a ConfigBody with a header under the "paymentProfileReq" and "headerReq" keys to form the
 * request that PaymentApi sends. The one-argument constructor fills the header with the service
 * name "PaymentProfileService". Equality and hashCode combine body and header, so two requests
 * match only when both parts are equal.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ConfigRequest(
    @SerializedName("paymentProfileReq") private val paymentProfileReq: ConfigBody,
    @SerializedName("headerReq") private val headerReq: HeaderRequest
) : BaseRequest() {

    constructor(body: ConfigBody) : this(
        body,
        HeaderRequest(serviceName = "PaymentProfileService")
    )

    override fun createHeader(): HeaderRequest = headerReq

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConfigRequest &&
            paymentProfileReq == other.paymentProfileReq &&
            createHeader() == other.createHeader()
    }

    override fun hashCode(): Int {
        return paymentProfileReq.hashCode() * 31 + createHeader().hashCode()
    }

    override fun toString(): String {
        return "PaymentProfileRequest(paymentProfileReq=$paymentProfileReq, headerReq=${createHeader()})"
    }
}
