/*
 * Holds the fields of a transfer confirmation request and, through Gson's SerializedName keys,
 * sets the JSON names they are written under. Each constructor argument is copied once into a
 * private mutable property of the same name, and the class exposes no getters. After construction
 * the values reach the outside only through serialization, equals, hashCode and toString. Those
 * three methods walk the 24 declared properties in the same order, so two equal instances always
 * produce the same hash. Anything inherited from UserInfo is left out of all three.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Amounts, fees, balances and coordinates arrive as nullable strings and are stored untouched,
 * with no parsing, range check or formatting: a null stays null and an empty string stays empty.
 * keyInFlag is the only argument that cannot be null.
 */
class ConfirmTransferRequestModel(
        transferType: String?,
        toAnyIdType: String?,
        toAnyId: String?,
        toDisplayName: String?,
        toAcctName: String?,
        toAcctId: String?,
        toBankCd: String?,
        retrievalRefNo: String?,
        fromAcctId: String?,
        fromAcctType: String?,
        amount: String?,
        latitude: String?,
        longitude: String?,
        totalFeeAmt: String?,
        customerFeeAmt: String?,
        availBalAmt: String?,
        ledgerAmt: String?,
        switchFeeAmt: String?,
        toBankFeeAmt: String?,
        securityMethod: String?,
        keyInFlag: Boolean,
        comments: String?,
        card: String?,
        transactionRef: String?
) : UserInfo() {
    /**
     * Each SerializedName key here equals its property name. Renaming a property therefore leaves
     * the JSON key unchanged, but editing an annotation changes the key that is written.
     */
    @SerializedName("transferType")
    private var transferType: String? = transferType

    @SerializedName("toAnyIdType")
    private var toAnyIdType: String? = toAnyIdType

    @SerializedName("toAnyId")
    private var toAnyId: String? = toAnyId

    @SerializedName("toDisplayName")
    private var toDisplayName: String? = toDisplayName

    @SerializedName("toAcctName")
    private var toAcctName: String? = toAcctName

    @SerializedName("toAcctId")
    private var toAcctId: String? = toAcctId

    @SerializedName("toBankCd")
    private var toBankCd: String? = toBankCd

    @SerializedName("retrievalRefNo")
    private var retrievalRefNo: String? = retrievalRefNo

    @SerializedName("fromAcctId")
    private var fromAcctId: String? = fromAcctId

    @SerializedName("fromAcctType")
    private var fromAcctType: String? = fromAcctType

    @SerializedName("amount")
    private var amount: String? = amount

    @SerializedName("latitude")
    private var latitude: String? = latitude

    @SerializedName("longitude")
    private var longitude: String? = longitude

    @SerializedName("totalFeeAmt")
    private var totalFeeAmt: String? = totalFeeAmt

    @SerializedName("customerFeeAmt")
    private var customerFeeAmt: String? = customerFeeAmt

    @SerializedName("availBalAmt")
    private var availBalAmt: String? = availBalAmt

    @SerializedName("ledgerAmt")
    private var ledgerAmt: String? = ledgerAmt

    @SerializedName("switchFeeAmt")
    private var switchFeeAmt: String? = switchFeeAmt

    @SerializedName("toBankFeeAmt")
    private var toBankFeeAmt: String? = toBankFeeAmt

    @SerializedName("securityMethod")
    private var securityMethod: String? = securityMethod

    /**
     * As a primitive Boolean this is written as JSON true or false and never holds null, unlike
     * every string field in this class.
     */
    @SerializedName("keyInFlag")
    private var keyInFlag: Boolean = keyInFlag

    @SerializedName("comments")
    private var comments: String? = comments

    @SerializedName("card")
    private var card: String? = card

    @SerializedName("transactionRef")
    private var transactionRef: String? = transactionRef

    /**
     * Identity is checked first. Otherwise the other object must be a ConfirmTransferRequestModel
     * and all 24 properties must match: strings compare by content, two nulls count as equal, and
     * a null never equals an empty string.
     */
    override fun equals(other: Any?): Boolean = this === other || other is ConfirmTransferRequestModel &&
            transferType == other.transferType &&
            toAnyIdType == other.toAnyIdType &&
            toAnyId == other.toAnyId &&
            toDisplayName == other.toDisplayName &&
            toAcctName == other.toAcctName &&
            toAcctId == other.toAcctId &&
            toBankCd == other.toBankCd &&
            retrievalRefNo == other.retrievalRefNo &&
            fromAcctId == other.fromAcctId &&
            fromAcctType == other.fromAcctType &&
            amount == other.amount &&
            latitude == other.latitude &&
            longitude == other.longitude &&
            totalFeeAmt == other.totalFeeAmt &&
            customerFeeAmt == other.customerFeeAmt &&
            availBalAmt == other.availBalAmt &&
            ledgerAmt == other.ledgerAmt &&
            switchFeeAmt == other.switchFeeAmt &&
            toBankFeeAmt == other.toBankFeeAmt &&
            securityMethod == other.securityMethod &&
            keyInFlag == other.keyInFlag &&
            comments == other.comments &&
            card == other.card &&
            transactionRef == other.transactionRef


    /**
     * Folds the properties in the same order that equals checks them, multiplying by 31 before
     * adding each one; a null adds 0 and keyInFlag adds 1 or 0. Example: with every string null
     * and keyInFlag true, the result stays 0 until keyInFlag, becomes 1 there, then 31, 961 and
     * 29791 after the last three fields. Real string hashes overflow Int, which wraps without
     * error.
     */
    override fun hashCode(): Int {
        var result = transferType?.hashCode() ?: 0
        result = 31 * result + (toAnyIdType?.hashCode() ?: 0)
        result = 31 * result + (toAnyId?.hashCode() ?: 0)
        result = 31 * result + (toDisplayName?.hashCode() ?: 0)
        result = 31 * result + (toAcctName?.hashCode() ?: 0)
        result = 31 * result + (toAcctId?.hashCode() ?: 0)
        result = 31 * result + (toBankCd?.hashCode() ?: 0)
        result = 31 * result + (retrievalRefNo?.hashCode() ?: 0)
        result = 31 * result + (fromAcctId?.hashCode() ?: 0)
        result = 31 * result + (fromAcctType?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (totalFeeAmt?.hashCode() ?: 0)
        result = 31 * result + (customerFeeAmt?.hashCode() ?: 0)
        result = 31 * result + (availBalAmt?.hashCode() ?: 0)
        result = 31 * result + (ledgerAmt?.hashCode() ?: 0)
        result = 31 * result + (switchFeeAmt?.hashCode() ?: 0)
        result = 31 * result + (toBankFeeAmt?.hashCode() ?: 0)
        result = 31 * result + (securityMethod?.hashCode() ?: 0)
        result = 31 * result + (if (keyInFlag) 1 else 0)
        result = 31 * result + (comments?.hashCode() ?: 0)
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (transactionRef?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property in declaration order, with a null shown as the text null.
     */
    override fun toString(): String = "ConfirmTransferRequestModel(" +
            "transferType=$transferType, " +
            "toAnyIdType=$toAnyIdType, " +
            "toAnyId=$toAnyId, " +
            "toDisplayName=$toDisplayName, " +
            "toAcctName=$toAcctName, " +
            "toAcctId=$toAcctId, " +
            "toBankCd=$toBankCd, " +
            "retrievalRefNo=$retrievalRefNo, " +
            "fromAcctId=$fromAcctId, " +
            "fromAcctType=$fromAcctType, " +
            "amount=$amount, " +
            "latitude=$latitude, " +
            "longitude=$longitude, " +
            "totalFeeAmt=$totalFeeAmt, " +
            "customerFeeAmt=$customerFeeAmt, " +
            "availBalAmt=$availBalAmt, " +
            "ledgerAmt=$ledgerAmt, " +
            "switchFeeAmt=$switchFeeAmt, " +
            "toBankFeeAmt=$toBankFeeAmt, " +
            "securityMethod=$securityMethod, " +
            "keyInFlag=$keyInFlag, " +
            "comments=$comments, " +
            "card=$card, " +
            "transactionRef=$transactionRef)"
}
