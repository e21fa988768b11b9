/*
 * Holds the decoded result of a benefit payment lookup: a found flag plus merchant, wallet, payer,
 * amount, status and timestamp fields. Every constructor parameter has a default, so the class can
 * also be built with no arguments. equals, hashCode and toString each walk the same twenty
 * properties in declaration order, so a property added to the constructor must be added to all
 * three to keep equal objects hashing alike.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Only foundData, merchantName, merchantType, merchantTypeDesc, payerName, paymentAmount,
 * processTimestamp and paymentRefNum are readable outside the class. The private fields are used
 * only by the three overrides below. As a plain class, it has no copy or componentN functions.
 */
class PullingBenefitPaymentResultResponseModel(

    @SerializedName("isFoundData")
    val foundData: Boolean = false,

    @SerializedName("txnRefID")
    private val txnRefId: String? = "",

    @SerializedName("merchantChannelId")
    private val merchantChannelId: String? = "",

    @SerializedName("merchantName")
    val merchantName: String? = "",

    @SerializedName("merchantAccNum")
    private val merchantAccNum: String? = "",

    @SerializedName("merchantType")
    val merchantType: String? = "",

    @SerializedName("merchantTypeDesc")
    val merchantTypeDesc: String? = "",

    @SerializedName("walletChannelId")
    private val walletChannelId: String? = "",

    @SerializedName("walletId")
    private val walletId: String? = "",

    @SerializedName("walletType")
    private val walletType: String? = "",

    @SerializedName("walletRefId")
    private val walletRefId: String? = "",

    @SerializedName("payerId")
    private val payerId: String? = "",

    @SerializedName("payerName")
    val payerName: String? = "",

    @SerializedName("paymentAmount")
    val paymentAmount: Float? = null,

    @SerializedName("statusCode")
    private val statusCode: String? = "",

    @SerializedName("statusDesc")
    private val statusDesc: String? = "",

    @SerializedName("qrCreateTimestamp")
    private val qrCreateTimestamp: Long? = null,

    @SerializedName("processTimestamp")
    val processTimestamp: Long? = null,

    @SerializedName("paymentRefNum")
    val paymentRefNum: String? = "",

    @SerializedName("isPrivilegeMerchant")
    private val privilegeMerchant: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullingBenefitPaymentResultResponseModel) return false

        // Returns false at the first mismatch. For String and Long values, != is null-safe equals,
        // so null matches only null, and an empty string differs from null.
        if (foundData != other.foundData) return false
        if (txnRefId != other.txnRefId) return false
        if (merchantChannelId != other.merchantChannelId) return false
        if (merchantName != other.merchantName) return false
        if (merchantAccNum != other.merchantAccNum) return false
        if (merchantType != other.merchantType) return false
        if (merchantTypeDesc != other.merchantTypeDesc) return false
        if (walletChannelId != other.walletChannelId) return false
        if (walletId != other.walletId) return false
        if (walletType != other.walletType) return false

        if (walletRefId != other.walletRefId) return false
        if (payerId != other.payerId) return false
        if (payerName != other.payerName) return false
        // compared as objects (Float.equals), not by IEEE rules
        if (paymentAmount as Any? != other.paymentAmount as Any?) return false
        if (statusCode != other.statusCode) return false
        if (statusDesc != other.statusDesc) return false
        if (qrCreateTimestamp != other.qrCreateTimestamp) return false
        if (processTimestamp != other.processTimestamp) return false
        if (paymentRefNum != other.paymentRefNum) return false
        // Both flags are non-null Booleans and compare directly.
        if (privilegeMerchant != other.privilegeMerchant) return false

        return true
    }

    // Uses the usual 31-multiplier fold, and Int arithmetic silently wraps on overflow. Empty
    // strings, nulls and false each add 0, so a model built entirely from defaults hashes to 0.
    override fun hashCode(): Int {
        // A Boolean contributes 1 for true and 0 for false.
        var result = if (foundData) 1 else 0
        result = 31 * result + (txnRefId?.hashCode() ?: 0)
        result = 31 * result + (merchantChannelId?.hashCode() ?: 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + (merchantAccNum?.hashCode() ?: 0)
        result = 31 * result + (merchantType?.hashCode() ?: 0)
        result = 31 * result + (merchantTypeDesc?.hashCode() ?: 0)
        result = 31 * result + (walletChannelId?.hashCode() ?: 0)
        result = 31 * result + (walletId?.hashCode() ?: 0)
        result = 31 * result + (walletType?.hashCode() ?: 0)

        result = 31 * result + (walletRefId?.hashCode() ?: 0)
        result = 31 * result + (payerId?.hashCode() ?: 0)
        result = 31 * result + (payerName?.hashCode() ?: 0)
        // Float.hashCode depends on the float's bits, so 0.0f and -0.0f hash differently, which
        // agrees with the object comparison equals uses for this field.
        result = 31 * result + (paymentAmount?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        result = 31 * result + (statusDesc?.hashCode() ?: 0)
        result = 31 * result + (qrCreateTimestamp?.hashCode() ?: 0)
        result = 31 * result + (processTimestamp?.hashCode() ?: 0)
        result = 31 * result + (paymentRefNum?.hashCode() ?: 0)
        result = 31 * result + (if (privilegeMerchant) 1 else 0)
        return result
    }

    // Labels the values with the JSON key names, such as isFoundData, txnRefID and
    // isPrivilegeMerchant, rather than the property names, and prints the private fields as well.
    override fun toString(): String =
        "PullingBenefitPaymentResultResponseModel(" +
            "isFoundData=$foundData, txnRefID=$txnRefId, merchantChannelId=$merchantChannelId, " +
            "merchantName=$merchantName, merchantAccNum=$merchantAccNum, merchantType=$merchantType, " +
            "merchantTypeDesc=$merchantTypeDesc, walletChannelId=$walletChannelId, walletId=$walletId, " +
            "walletType=$walletType, walletRefId=$walletRefId, payerId=$payerId, payerName=$payerName, " +
            "paymentAmount=$paymentAmount, statusCode=$statusCode, statusDesc=$statusDesc, " +
            "qrCreateTimestamp=$qrCreateTimestamp, processTimestamp=$processTimestamp, " +
            "paymentRefNum=$paymentRefNum, isPrivilegeMerchant=$privilegeMerchant)"
}
