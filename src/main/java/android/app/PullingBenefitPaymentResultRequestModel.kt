/*
 * Request content that carries one walletRefId on top of UserInfo. Equality, hashing and text
 * output use only walletRefId.
 */
package android.app

import com.google.gson.annotations.SerializedName

class PullingBenefitPaymentResultRequestModel(

    @SerializedName("walletRefId")
    private val walletRefId: String? = ""
) : UserInfo() {

    /**
     * Whatever UserInfo holds takes no part here, so two models with the same walletRefId compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullingBenefitPaymentResultRequestModel) return false
        if (walletRefId != other.walletRefId) return false
        return true
    }

    /**
     * A null walletRefId hashes to 0, matching the null-safe comparison in equals.
     */
    override fun hashCode(): Int = walletRefId?.hashCode() ?: 0

    override fun toString(): String = "PullingBenefitPaymentResultRequestModel(walletRefId=$walletRefId)"
}
