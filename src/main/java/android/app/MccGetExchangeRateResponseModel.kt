/*
 * Gson maps the exchange-rate reply here: a record total kept as text and an optional rate list.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccGetExchangeRateResponseModel(
    @SerializedName("totalRecord")
    val totalRecord: String? = null,

    @SerializedName("exchangeRateList")
    val exchangeRateList: List<ExchangeRate>? = null
)
