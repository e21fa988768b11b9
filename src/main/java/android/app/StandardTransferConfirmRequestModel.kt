/*
 * Holds the transfer-confirm body that Gson maps to and from JSON, with seventeen nullable string
 * properties that all default to null. Callers can therefore name only the fields a given transfer
 * needs. equals, hashCode and toString are written by hand over the same sixteen properties in the
 * same order. langId and anything inherited from UserInfo are left out of all three.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Amounts, the fee, the MCC amount and the exchange rate travel as strings, and nothing here
 * parses or checks them. A value reaches the JSON exactly as the caller formatted it.
 */
class StandardTransferConfirmRequestModel(
        @SerializedName("fromAccount")
        val fromAccountNumber: String? = null,
        @SerializedName("fromAccountCurrencyCode")
        val fromAccountCurrencyCode: String? = null,
        @SerializedName("fromAccountType")
        val fromAccountType: String? = null,
        @SerializedName("toAccount")
        val toAccountNumber: String? = null,
        @SerializedName("toAccountCurrencyCode")
        val toAccountCurrencyCode: String? = null,
        @SerializedName("toAccountType")
        val toAccountType: String? = null,
        @SerializedName("amount")
        val amount: String? = null,
        @SerializedName("fee")
        val fee: String? = null,
        @SerializedName("mccAmount")
        val mccAmount: String? = null,
        @SerializedName("transferType")
        val transferType: String? = null,
        @SerializedName("retrivalRefNo")
        val retrievalReference: String? = null,
        @SerializedName("exchangeRate")
        val exchangeRate: String? = null,
        @SerializedName("securityMethod")
        val securityMethod: String? = null,
        @SerializedName("toCardNo")
        val toCardNumber: String? = null,
        @SerializedName("toCardType")
        val toCardType: String? = null,
        @SerializedName("card")
        val cardNumber: String? = null,
        @SerializedName("langId")
        val langId: String? = null
) : UserInfo() {

    /**
     * Only the sixteen properties declared here take part, and nothing from UserInfo is
     * compared. Amount, fee and exchangeRate are strings, so "1.50" and "1.5" count as different.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is StandardTransferConfirmRequestModel -> {
                this.fromAccountNumber == other.fromAccountNumber &&
                        this.fromAccountCurrencyCode == other.fromAccountCurrencyCode &&
                        this.fromAccountType == other.fromAccountType &&
                        this.toAccountNumber == other.toAccountNumber &&
                        this.toAccountCurrencyCode == other.toAccountCurrencyCode &&
                        this.toAccountType == other.toAccountType &&
                        this.amount == other.amount &&
                        this.fee == other.fee &&
                        this.mccAmount == other.mccAmount &&
                        this.transferType == other.transferType &&
                        this.retrievalReference == other.retrievalReference &&
                        this.exchangeRate == other.exchangeRate &&
                        this.securityMethod == other.securityMethod &&
                        this.toCardNumber == other.toCardNumber &&
                        this.toCardType == other.toCardType &&
                        this.cardNumber == other.cardNumber
            }
            else -> false
        }
    }

    /**
     * This uses the same sixteen properties as equals, so equal models always hash alike. A null
     * property adds 0 through Kotlin's Any?.hashCode extension. For example, if every field is
     * null except cardNumber = "A", each step gives 31*0+0 until the last one, and the result is
     * 65.
     */
    override fun hashCode(): Int {
        var result = fromAccountNumber.hashCode()
        result = 31 * result + fromAccountCurrencyCode.hashCode()
        result = 31 * result + fromAccountType.hashCode()
        result = 31 * result + toAccountNumber.hashCode()
        result = 31 * result + toAccountCurrencyCode.hashCode()
        result = 31 * result + toAccountType.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + fee.hashCode()
        result = 31 * result + mccAmount.hashCode()
        result = 31 * result + transferType.hashCode()
        result = 31 * result + retrievalReference.hashCode()
        result = 31 * result + exchangeRate.hashCode()
        result = 31 * result + securityMethod.hashCode()
        result = 31 * result + toCardNumber.hashCode()
        result = 31 * result + toCardType.hashCode()
        result = 31 * result + cardNumber.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels are the JSON key names (fromAccount, toAccount, retrivalRefNo, toCardNo,
        // card), not the property names. Null properties print as "null", and langId is not
        // printed.
        return "StandardTransferConfirmRequestModel(fromAccount=$fromAccountNumber, fromAccountCurrencyCode=$fromAccountCurrencyCode, fromAccountType=$fromAccountType, toAccount=$toAccountNumber, toAccountCurrencyCode=$toAccountCurrencyCode, toAccountType=$toAccountType, amount=$amount, fee=$fee, mccAmount=$mccAmount, transferType=$transferType, retrivalRefNo=$retrievalReference, exchangeRate=$exchangeRate, securityMethod=$securityMethod, toCardNo=$toCardNumber, toCardType=$toCardType, card=$cardNumber)"
    }
}
