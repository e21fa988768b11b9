/*
 * Holds the Gson-mapped reply to a transfer submission. Its 23 nullable properties cover the
 * source and target accounts, bank codes, fees, balances and references. equals, hashCode and
 * toString each cover all 23 properties in declaration order. Unlike the request model, this class
 * extends no base type, so nothing outside these properties affects equality. Every property
 * defaults to null, so a key missing from the JSON leaves its property null.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * receiverType, receiverTaxId and receiverBankBranchCode are typed Any?, so Gson picks the runtime
 * type from the JSON value. It gives a String for text, a Double for a number, a Boolean, a List
 * for an array or a LinkedTreeMap for an object.
 */
class SubmitTransferResponseModel(
    @SerializedName("typeofReceiver")
    val receiverType: Any? = null,
    @SerializedName("fromAcctId")
    val fromAccountId: String? = null,
    @SerializedName("toAcctId")
    val toAccountId: String? = null,
    @SerializedName("productCategory")
    val productCategory: String? = null,
    @SerializedName("toBankCd")
    val toBankCode: String? = null,
    @SerializedName("receiverTaxId")
    val receiverTaxId: Any? = null,
    @SerializedName("customerFeeAmt")
    val customerFeeAmount: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("toAcctName")
    val toAccountName: String? = null,
    @SerializedName("receiverBankBrchCd")
    val receiverBankBranchCode: Any? = null,
    @SerializedName("switchFeeAmt")
    val switchFeeAmount: String? = null,
    @SerializedName("toBankFeeAmt")
    val toBankFeeAmount: String? = null,
    @SerializedName("toDisplayName")
    val toDisplayName: String? = null,
    @SerializedName("fromAcctType")
    val fromAccountType: String? = null,
    @SerializedName("retrievalRefNo")
    val retrievalReference: String? = null,
    @SerializedName("toAnyIdType")
    val toAnyIdType: String? = null,
    @SerializedName("availBalAmt")
    val availableBalance: String? = null,
    @SerializedName("ledgerAmt")
    val ledgerAmount: String? = null,
    @SerializedName("toAnyId")
    val toAnyId: String? = null,
    @SerializedName("securityMethod")
    val securityMethod: String? = null,
    @SerializedName("totalFeeAmt")
    val totalFeeAmount: String? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("transactionRef")
    val transactionReference: String? = null
) {
    // The Any? properties are compared with the equals of their runtime type. Gson lists and maps
    // therefore compare by content, but a tax id sent as the number 5 (parsed as 5.0) never equals
    // one sent as the string "5".
    override fun equals(other: Any?): Boolean {
        return when {
            // The identity check returns early before the 23 field comparisons.
            this === other -> true
            other is SubmitTransferResponseModel -> {
                // Fee, amount and balance properties are strings, so "10.00" and "10" make two
                // models unequal even when the values are numerically the same.
                this.receiverType == other.receiverType &&
                        this.fromAccountId == other.fromAccountId &&
                        this.toAccountId == other.toAccountId &&
                        this.productCategory == other.productCategory &&
                        this.toBankCode == other.toBankCode &&
                        this.receiverTaxId == other.receiverTaxId &&
                        this.customerFeeAmount == other.customerFeeAmount &&
                        this.amount == other.amount &&
                        this.toAccountName == other.toAccountName &&
                        this.receiverBankBranchCode == other.receiverBankBranchCode &&
                        this.switchFeeAmount == other.switchFeeAmount &&
                        this.toBankFeeAmount == other.toBankFeeAmount &&
                        this.toDisplayName == other.toDisplayName &&
                        this.fromAccountType == other.fromAccountType &&
                        this.retrievalReference == other.retrievalReference &&
                        this.toAnyIdType == other.toAnyIdType &&
                        this.availableBalance == other.availableBalance &&
                        this.ledgerAmount == other.ledgerAmount &&
                        this.toAnyId == other.toAnyId &&
                        this.securityMethod == other.securityMethod &&
                        this.totalFeeAmount == other.totalFeeAmount &&
                        this.comments == other.comments &&
                        this.transactionReference == other.transactionReference
            }
            else -> false
        }
    }

    // Each property is folded in with the factor 31, in the same order as equals. This keeps equal
    // models hashing alike, including for the Any? properties, whose hash comes from their runtime
    // type.
    override fun hashCode(): Int {
        // A null property adds 0 through Kotlin's Any?.hashCode extension. For example, if every
        // field is null except transactionReference = "A", the result stays 0 until the last step
        // and ends at 31*0+65 = 65.
        var result = receiverType.hashCode()
        result = 31 * result + fromAccountId.hashCode()
        result = 31 * result + toAccountId.hashCode()
        result = 31 * result + productCategory.hashCode()
        result = 31 * result + toBankCode.hashCode()
        result = 31 * result + receiverTaxId.hashCode()
        result = 31 * result + customerFeeAmount.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + toAccountName.hashCode()
        result = 31 * result + receiverBankBranchCode.hashCode()
        result = 31 * result + switchFeeAmount.hashCode()
        result = 31 * result + toBankFeeAmount.hashCode()
        result = 31 * result + toDisplayName.hashCode()
        result = 31 * result + fromAccountType.hashCode()
        result = 31 * result + retrievalReference.hashCode()
        result = 31 * result + toAnyIdType.hashCode()
        result = 31 * result + availableBalance.hashCode()
        result = 31 * result + ledgerAmount.hashCode()
        result = 31 * result + toAnyId.hashCode()
        result = 31 * result + securityMethod.hashCode()
        result = 31 * result + totalFeeAmount.hashCode()
        result = 31 * result + comments.hashCode()
        result = 31 * result + transactionReference.hashCode()
        return result
    }

    // The labels are the raw JSON keys (typeofReceiver, fromAcctId, availBalAmt, transactionRef
    // and so on), not the Kotlin property names.
    override fun toString(): String {
        // Null properties print as "null", and the Any? properties print through their runtime
        // toString, so a number Gson parsed shows with a decimal, as in 5.0.
        return "SubmitTransferResponseModel(typeofReceiver=$receiverType, fromAcctId=$fromAccountId, toAcctId=$toAccountId, productCategory=$productCategory, toBankCd=$toBankCode, receiverTaxId=$receiverTaxId, customerFeeAmt=$customerFeeAmount, amount=$amount, toAcctName=$toAccountName, receiverBankBrchCd=$receiverBankBranchCode, switchFeeAmt=$switchFeeAmount, toBankFeeAmt=$toBankFeeAmount, toDisplayName=$toDisplayName, fromAcctType=$fromAccountType, retrievalRefNo=$retrievalReference, toAnyIdType=$toAnyIdType, availBalAmt=$availableBalance, ledgerAmt=$ledgerAmount, toAnyId=$toAnyId, securityMethod=$securityMethod, totalFeeAmt=$totalFeeAmount, comments=$comments, transactionRef=$transactionReference)"
    }
}
