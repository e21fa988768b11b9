/*
 * Carries the bank code and transaction reference used to verify a QR slip, and Gson serializes
 * them under bankCode and transactionRef. Both default to null and are read through plain getters.
 * Equality and hashing use both values.
 */
package android.app

import com.google.gson.annotations.SerializedName

class VerifyQrSlipRequestModel(
    @SerializedName("bankCode")
    private val bankCode: String? = null,
    @SerializedName("transactionRef")
    private val transactionRef: String? = null
) {

    fun getBankCode(): String? {
        return bankCode
    }

    fun getTransactionRef(): String? {
        return transactionRef
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VerifyQrSlipRequestModel) return false

        if (bankCode != other.bankCode) return false
        if (transactionRef != other.transactionRef) return false

        return true
    }

    /**
     * For example, a null bankCode and a transactionRef with hash t give 0 times 31 plus t, which
     * is t.
     */
    override fun hashCode(): Int {
        var result = bankCode?.hashCode() ?: 0
        result = 31 * result + (transactionRef?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyQrSlipRequestModel(bankCode=$bankCode, transactionRef=$transactionRef)"
    }


}
