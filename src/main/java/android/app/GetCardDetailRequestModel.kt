/*
 * Holds the card detail request fields that Gson maps to the same JSON names. Every field is
 * nullable and null by default. Only cardNumber and yearMonth are vars, so they can be set after
 * construction.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetCardDetailRequestModel(

    @SerializedName("batchNo")
    val batchNo: String? = null,
    @SerializedName("cardNumber")
    var cardNumber: String? = null,
    @SerializedName("citizenId")
    val citizenId: String? = null,
    @SerializedName("companyCode")
    val companyCode: String? = null,
    @SerializedName("refId")
    val refId: String? = null,
    @SerializedName("termId")
    val termId: String? = null,
    @SerializedName("traceNo")
    val traceNo: String? = null,
    @SerializedName("trxnNo")
    val trxnNo: String? = null,
    @SerializedName("yearMonth")
    var yearMonth: String? = null
)
