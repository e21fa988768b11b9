/*
 * Request body written by Gson. Each @SerializedName fixes the JSON key, so a Kotlin property can
 * be renamed without changing the wire format, and every field defaults to null. The secondary
 * constructor copies a submit reply into this body under the request's own key names.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * paymentConfirmReq of the payment confirm call: the submit reply sent back as it came, with the
 * welfare card number (or "").
 */
data class ProfileBody(
    @SerializedName("billerId") val billerId: String? = null,
    @SerializedName("productCode") val productCode: String? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("fromAcctId") val fromAcctId: String? = null,
    @SerializedName("toAnyId") val toAnyId: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("feeAmt") val feeAmt: String? = null,
    @SerializedName("paymentRef1") val paymentRef1: String? = null,
    @SerializedName("paymentRef2") val paymentRef2: String? = null,
    @SerializedName("paymentRef3") val paymentRef3: String? = null,
    @SerializedName("paymentRef4") val paymentRef4: String? = null,
    @SerializedName("retrievalRefNo") val retrievalRefNo: String? = null,
    @SerializedName("transactionRef") val transactionRef: String? = null,
    @SerializedName("securityMethod") val securityMethod: String? = null,
    @SerializedName("isEdonation") val isEdonation: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("card") val card: String? = null
) : UserInfo() {
    /**
     * Arguments are positional and all String?, so their order must follow the primary
     * constructor: accountNo lands in fromAcctId, fee in feeAmt and referenceNumber in
     * paymentRef1. Moving a parameter in the primary constructor would silently shift values into
     * the wrong keys with no compile error.
     */
    constructor(submit: SubmitResponse, card: String) : this(
        submit.billerId, submit.productCode, submit.categoryId, submit.accountNo, submit.toAnyId, submit.amount,
        submit.fee, submit.referenceNumber, submit.paymentRef2, submit.paymentRef3, submit.paymentRef4,
        submit.retrievalRefNo, submit.transactionRef, submit.securityMethod, submit.isEdonation, submit.email, card)
}
