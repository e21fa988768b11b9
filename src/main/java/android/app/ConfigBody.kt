/*
 * Holds the body of a payment profile request: a biller id, four payment references, a source
 * account, a payment type and a QR amount, each nullable and mapped to its Gson key. It inherits
 * from UserInfo. As a data class, its generated equals and hashCode use only these eight
 * constructor properties.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfigBody(
    @SerializedName("billerId") var billerId: String? = null,
    @SerializedName("paymentRef1") var paymentRef1: String? = null,
    @SerializedName("paymentRef2") var paymentRef2: String? = null,
    @SerializedName("paymentRef3") var paymentRef3: String? = null,
    @SerializedName("paymentRef4") var paymentRef4: String? = null,
    @SerializedName("fromAcctId") var fromAcctId: String? = null,
    @SerializedName("paymentType") var paymentType: String? = null,
    @SerializedName("qrAmount") var qrAmount: String? = null
) : UserInfo() {

    override fun toString(): String {
        return "PaymentProfileRequestModel(billerId=$billerId, paymentRef1=$paymentRef1, paymentRef2=$paymentRef2" +
            ", paymentRef3=$paymentRef3, paymentRef4=$paymentRef4, fromAcctId=$fromAcctId, paymentType=$paymentType" +
            ", qrAmount=$qrAmount)"
    }
}
