/*
 * Polling content that adds a walletRefId, defaulting to an empty string, to the inherited
 * UserInfo fields.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingGWalletNotificationSubmitRequestModel2(
    @SerializedName("walletRefId")
    private var walletRefId: String? = ""
) : UserInfo() {

    /**
     * Prints only walletRefId, so inherited UserInfo fields do not appear in this text.
     */
    override fun toString(): String {
        return "PullingGWalletNotificationSubmitRequestModel(walletRefId=$walletRefId)"
    }
}
