/*
 * Carries the payer's device id as a UserInfo body for a QR generation request. Equality covers
 * only that id.
 */
package android.app

import com.google.gson.annotations.SerializedName

class GenGWalletQrRequestModel(
    @SerializedName("payerDeviceId")
    private var payerDeviceId: String? = null
) : UserInfo() {
    override fun toString(): String {
        return "GenGWalletQRRequestModel(payerDeviceId=$payerDeviceId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GenGWalletQrRequestModel &&
            payerDeviceId == other.payerDeviceId
    }

    /**
     * A null id hashes to 0.
     */
    override fun hashCode() = payerDeviceId.hashCode() ?: 0
}
