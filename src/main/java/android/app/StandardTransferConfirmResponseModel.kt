/*
 * Holds the decoded result of a standard transfer confirmation, with every value kept as a
 * nullable string. Only eight values can be read from outside: the transaction date, the reference
 * number, both currency codes, the amount, the MCC amount, the exchange rate and the fee. The
 * other fields are private, so they reach code only through Gson's field access and the data
 * class's generated equals, hashCode and toString.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists on the JVM, and any key
 * missing from the response stays null.
 */
data class StandardTransferConfirmResponseModel(
    @SerializedName("resultMsg"                 ) private val resultMsg                 : String? = null,
    @SerializedName("transactionDate"           ) val transactionDate           : String? = null,
    @SerializedName("transactionRefNo"          ) val transactionRefNo          : String? = null,
    @SerializedName("fromAccount"               ) private val fromAccount               : String? = null,
    @SerializedName("fromAccountDisplay"        ) private val fromAccountDisplay        : String? = null,
    @SerializedName("fromAccountBalance"        ) private val fromAccountBalance        : String? = null,
    @SerializedName("fromAccountName"           ) private val fromAccountName           : String? = null,
    @SerializedName("fromAccountCurrencyCode"   ) val fromAccountCurrencyCode   : String? = null,
    @SerializedName("toAccount"                 ) private val toAccount                 : String? = null,
    @SerializedName("toAccountDisplay"          ) private val toAccountDisplay          : String? = null,
    @SerializedName("toAccountBalance"          ) private val toAccountBalance          : String? = null,
    @SerializedName("toAccountName"             ) private val toAccountName             : String? = null,
    @SerializedName("toAccountCurrencyCode"     ) val toAccountCurrencyCode     : String? = null,
    @SerializedName("amount"                    ) val amount                    : String? = null,
    @SerializedName("mccAmount"                 ) val mccAmount                 : String? = null,
    @SerializedName("exchangeRate"              ) val exchangeRate              : String? = null,
    @SerializedName("fee"                       ) val fee                       : String? = null,
    @SerializedName("totalAmount"               ) private val totalAmount               : String? = null,
    @SerializedName("transferType"              ) private val transferType              : String? = null,
    @SerializedName("toCardNo"                  ) private val toCardNo                  : String? = null,
    @SerializedName("toCardType"                ) private val toCardType                : String? = null,
    @SerializedName("toCardTypeDisplay"         ) private val toCardTypeDisplay         : String? = null,
    @SerializedName("toCardBalance"             ) private val toCardBalance             : String? = null

)
