/*
 * Pairs a ProfileBody with a header under the "paymentConfirmReq" and "headerReq" keys to form the
 * request that ProfileApi sends. The one-argument constructor fills the header with the service
 * name "PaymentConfirmService". Equality and hashCode combine body and header, so two requests
 * match only when both parts are equal.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ProfileRequest(
    @SerializedName("paymentConfirmReq") private val paymentConfirmReq: ProfileBody,
    @SerializedName("headerReq") private val headerReq: HeaderRequest
) : BaseRequest() {

    constructor(paymentConfirmReq: ProfileBody) : this(
        paymentConfirmReq,
        HeaderRequest(serviceName = "PaymentConfirmService")
    )

    override fun createHeader(): HeaderRequest = headerReq

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ProfileRequest &&
            paymentConfirmReq == other.paymentConfirmReq &&
            createHeader() == other.createHeader()
    }

    override fun hashCode(): Int {
        return paymentConfirmReq.hashCode() * 31 + createHeader().hashCode()
    }

    override fun toString(): String {
        return "PaymentConfirmRequest(paymentConfirmReq=$paymentConfirmReq, headerReq=${createHeader()})"
    }
}
