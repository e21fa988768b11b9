/*
 * Holds a payment profile response as Gson fills it: an optional BalanceInfo body and a header.
 * headerResp is lateinit, so equals, hashCode and toString throw if they are called before the
 * header is set. A null body hashes as 0.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ConfigResult : BaseResponse<BalanceInfo>() {

    @SerializedName("paymentProfileResp")
    var paymentProfileResp: BalanceInfo? = null

    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConfigResult &&
            paymentProfileResp == other.paymentProfileResp &&
            headerResp == other.headerResp
    }

    override fun hashCode(): Int {
        return (paymentProfileResp?.hashCode() ?: 0) * 31 + headerResp.hashCode()
    }

    override fun toString(): String {
        return "PaymentProfileResponse(paymentProfileResp=$paymentProfileResp, headerResp=$headerResp)"
    }
}
