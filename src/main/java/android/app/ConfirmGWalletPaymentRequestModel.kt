/*
 * Carries a payment confirmation on top of UserInfo: a payer name, a confirm flag and a
 * transaction reference, which is serialized under the JSON key txnRefID.
 */
package android.app

import com.google.gson.annotations.SerializedName

class ConfirmGWalletPaymentRequestModel(
    @SerializedName("payerName")
    private val payerName: String = "",
    @SerializedName("paymentConfirm")
    private val paymentConfirm: Boolean = false,
    @SerializedName("txnRefID")
    private val txnRefId: String = ""
) : UserInfo() {
    override fun toString(): String {
        return "ConfirmGWalletPaymentRequestModel(payerName=$payerName, paymentConfirm=$paymentConfirm, txnRefId=$txnRefId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConfirmGWalletPaymentRequestModel &&
            payerName == other.payerName &&
            paymentConfirm == other.paymentConfirm &&
            txnRefId == other.txnRefId
    }

    /**
     * Only these three fields are hashed and compared, and anything inherited from UserInfo is
     * ignored. The flag adds 1 or 0, so false with two empty strings hashes to 0.
     */
    override fun hashCode(): Int {
        var result = payerName.hashCode()
        result = result * 31 + (if (paymentConfirm) 1 else 0)
        result = result * 31 + txnRefId.hashCode()
        return result
    }
}
