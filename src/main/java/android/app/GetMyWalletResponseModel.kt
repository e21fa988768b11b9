package android.app

import com.google.gson.annotations.SerializedName

/**
 * The user's wallets: walletCount is a numeric string, accounts one entry per source of fund.
 */
data class GetMyWalletResponseModel(
    @SerializedName("walletCount")
    val walletCount: String? = null,
    @SerializedName("accounts")
    val accounts: List<SourceOfFundModel>? = null
)
