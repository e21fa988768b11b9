/*
 * Carries the values returned after a transfer is confirmed, each read from the JSON key in its
 * SerializedName. Every property is a nullable mutable string defaulting to null, so a key missing
 * from the response stays null. Because all parameters have defaults, Kotlin also generates a
 * no-argument constructor.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfirmTransferResponseModel(
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("availBalAmt")
        var availBalAmt: String? = null,
        @SerializedName("ledgerAmt")
        var ledgerAmt: String? = null,
        @SerializedName("financialTxnRef")
        var financialTxnRef: String? = null,
        @SerializedName("transactionDateTime")
        var transactionDateTime: String? = null,
        @SerializedName("qrVerifySlip")
        var qrVerifySlip: String? = null
) {

    override fun equals(other: Any?): Boolean =
            this === other || other is ConfirmTransferResponseModel &&
                    amount == other.amount &&
                    availBalAmt == other.availBalAmt &&
                    ledgerAmt == other.ledgerAmt &&
                    financialTxnRef == other.financialTxnRef &&
                    transactionDateTime == other.transactionDateTime &&
                    qrVerifySlip == other.qrVerifySlip

    /**
     * Mixes the six properties in equals order with the 31 multiplier, and a null adds 0. With
     * only amount set and the rest null, the result is amount's hash times 31^5, which is
     * 28629151, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (availBalAmt?.hashCode() ?: 0)
        result = 31 * result + (ledgerAmt?.hashCode() ?: 0)
        result = 31 * result + (financialTxnRef?.hashCode() ?: 0)
        result = 31 * result + (transactionDateTime?.hashCode() ?: 0)
        result = 31 * result + (qrVerifySlip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ConfirmTransferResponseModel(amount=$amount, availBalAmt=$availBalAmt," +
            " ledgerAmt=$ledgerAmt, financialTxnRef=$financialTxnRef, transactionDateTime=$transactionDateTime, " +
            "qrVerifySlip=$qrVerifySlip)"

}
