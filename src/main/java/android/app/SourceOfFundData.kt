/*
 * Models one source-of-fund account. Each property maps a short JSON key through SerializedName,
 * and every property is nullable with a default of null. Read-only aliases below expose some of
 * the same values under other names.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * One wallet's detail (myWalletDetailResp of GetMyWalletDetailCall); amounts are strings.
 */
data class SourceOfFundData(
    @SerializedName("acctCountry") val acctCountry: String? = null,
    @SerializedName("bankCd") val bankCode: String? = null,
    @SerializedName("acctType") val acctType: String? = null,
    @SerializedName("curCode") val curCode: String? = null,
    @SerializedName("acctStateProv") val acctStateProv: String? = null,
    @SerializedName("acctId") val acctId: String? = null,
    @SerializedName("primaryCif") val primaryCif: String? = null,
    @SerializedName("outsBal") val outstandingBalance: String? = null,
    @SerializedName("acctName") val acctName: String? = null,
    @SerializedName("taxId") val taxId: String? = null,
    @SerializedName("acctStatus") val acctStatus: String? = null,
    @SerializedName("avblAmt") val availableAmount: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("ownerBr") val ownerBranch: String? = null,
    @SerializedName("ledgerAmt") val ledgerAmount: String? = null,
    @SerializedName("anyIdList") val anyIdList: List<AnyIdModel>? = null,
    @SerializedName("acctIdDisplay") val acctIdDisplay: String? = null,
    @SerializedName("walletStatus") val walletStatus: String? = null
) {
    // Names the wallet-detail presenter reads.
    val walletName get() = displayName
    val accountId get() = acctId
    val accountType get() = acctType
    /**
     * balance is the available amount, not outstandingBalance or ledgerAmount, and it stays a
     * string.
     */
    val balance get() = availableAmount
    /**
     * cardNumber prefers the display form and falls back to acctId when acctIdDisplay is null or
     * empty. For example, acctIdDisplay "" with acctId "123" gives "123".
     */
    val cardNumber get() = acctIdDisplay?.takeIf { it.isNotEmpty() } ?: acctId
    /**
     * cardType and accountType both return acctType, so the two always match.
     */
    val cardType get() = acctType
}
