/*
 * Describes the result of polling a wallet payment: whether data was found, merchant, wallet and
 * payer details, amount, status, timestamps and a privilege-merchant flag.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin callers may leave out any argument: strings default to
 * empty, the amount and the timestamps to null, and both flags to false.
 */
data class PullingGWalletPaymentResultResponseModel(
    @SerializedName("isFoundData") val isFoundData: Boolean = false,
    @SerializedName("txnRefID") val txnRefID: String? = "",
    @SerializedName("merchantChannelId") val merchantChannelId: String? = "",
    @SerializedName("merchantName") val merchantName: String? = "",
    @SerializedName("merchantAccNum") val merchantAccNum: String? = "",
    @SerializedName("merchantType") val merchantType: String? = "",
    @SerializedName("merchantTypeDesc") val merchantTypeDesc: String? = "",
    @SerializedName("walletChannelId") val walletChannelId: String? = "",
    @SerializedName("walletId") val walletId: String? = "",
    @SerializedName("walletType") val walletType: String? = "",
    @SerializedName("walletRefId") val walletRefId: String? = "",
    @SerializedName("payerId") val payerId: String? = "",
    @SerializedName("payerName") val payerName: String? = "",
    @SerializedName("paymentAmount") val paymentAmount: Float? = null,
    @SerializedName("statusCode") val statusCode: String? = "",
    @SerializedName("statusDesc") val statusDesc: String? = "",
    @SerializedName("qrCreateTimestamp") val qrCreateTimestamp: Long? = null,
    @SerializedName("processTimestamp") val processTimestamp: Long? = null,
    @SerializedName("paymentRefNum") val paymentRefNum: String? = "",
    @SerializedName("isPrivilegeMerchant") val isPrivilegeMerchant: Boolean = false,
)
