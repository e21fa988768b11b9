/*
 * Holds a payment confirm response as Gson fills it: an optional ProfileResult body and a header.
 * headerResp is lateinit, so equals, hashCode and toString throw if they are called before the
 * header is set. A null body hashes as 0.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ProfileResponse : BaseResponse<ProfileResult>() {

    @SerializedName("paymentConfirmResp")
    var paymentConfirmResp: ProfileResult? = null

    @SerializedName("headerResp")
    lateinit var headerResp: HeaderResponse

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ProfileResponse &&
            paymentConfirmResp == other.paymentConfirmResp &&
            headerResp == other.headerResp
    }

    override fun hashCode(): Int {
        return (paymentConfirmResp?.hashCode() ?: 0) * 31 + headerResp.hashCode()
    }

    override fun toString(): String {
        return "PaymentConfirmResponse(paymentConfirmResp=$paymentConfirmResp, headerResp=$headerResp)"
    }
}
