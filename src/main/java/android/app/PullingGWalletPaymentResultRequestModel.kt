/*
 * Request body naming the wallet reference to look up, alongside the fields inherited from
 * UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class PullingGWalletPaymentResultRequestModel(
    @SerializedName("walletRefId")
    private val walletRefId: String? = ""
) : UserInfo()
