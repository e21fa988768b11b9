/*
 * Holds the fields of a verified QR slip as nullable Gson-mapped strings and builds three display
 * lines for the bill references. Each line joins a label with its reference, and is empty when
 * either one is null or empty.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Amount and fee stay as the raw strings from the JSON and are not parsed here. The bill lines are
 * getters with no backing field, so they are rebuilt on every read and are not written out by
 * Gson. For example, billLabel2 "Ref" with a null billReference2 gives "", and so does a set
 * billReference3 with an empty billLabel3.
 */
data class VerifyQrSlipResponseModel(
    @SerializedName("lookupTransactionRef") val lookupTransactionRef: String? = null,
    @SerializedName("transactionDate") val transactionDate: String? = null,
    @SerializedName("fromAccountID") val fromAccountID: String? = null,
    @SerializedName("fromAccountName") val fromAccountName: String? = null,
    @SerializedName("toAnyID") val toAnyID: String? = null,
    @SerializedName("toAnyIDType") val toAnyIDType: String? = null,
    @SerializedName("receivingBank") val receivingBank: String? = null,
    @SerializedName("toAccountDisplayName") val toAccountDisplayName: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("billReference1") val billReference1: String? = null,
    @SerializedName("billReference2") val billReference2: String? = null,
    @SerializedName("billReference3") val billReference3: String? = null,
    @SerializedName("billLabel1") val billLabel1: String? = null,
    @SerializedName("billLabel2") val billLabel2: String? = null,
    @SerializedName("billLabel3") val billLabel3: String? = null,
    @SerializedName("fee") val fee: String? = null,
    @SerializedName("sendingBank") val sendingBank: String? = null
) {
    /** Bill line 1 (label: reference), e.g. "Customer ID: 123456" */
    val billLine1: String get() = if (!billLabel1.isNullOrEmpty() && !billReference1.isNullOrEmpty()) {
        "$billLabel1: $billReference1"
    } else ""

    /** Bill line 2 (label: reference) */
    val billLine2: String get() = if (!billLabel2.isNullOrEmpty() && !billReference2.isNullOrEmpty()) {
        "$billLabel2: $billReference2"
    } else ""

    /** Bill line 3 (label: reference) */
    val billLine3: String get() = if (!billLabel3.isNullOrEmpty() && !billReference3.isNullOrEmpty()) {
        "$billLabel3: $billReference3"
    } else ""
}
