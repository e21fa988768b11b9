/*
 * Body for confirming a benefit payment; each field defaults to empty or false, and txnRefId is
 * sent under the JSON key txnRefID.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfirmBenefitPaymentRequestModel(
    @SerializedName("payerName") val payerName: String = "",
    @SerializedName("paymentConfirm") val paymentConfirm: Boolean = false,
    @SerializedName("txnRefID") val txnRefId: String = "",
) : UserInfo()
