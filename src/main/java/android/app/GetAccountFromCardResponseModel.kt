/*
 * Holds the card lookup reply that Gson maps from JSON, keyed by the @SerializedName names, and
 * gives it value semantics. Every field is nullable and defaults to null, so a key missing from
 * the payload leaves its field null. Only accountList, sourceOfFundBankCode and sourceOfFundType
 * are public. The other 24 fields are private and are read only by equals, hashCode and toString,
 * which all walk the same 27 fields in the same order.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so the three overrides below are its only
 * structural equality. A field added to the constructor must also be added to each of them, or it
 * will be ignored.
 */
class GetAccountFromCardResponseModel(
    @SerializedName("statusCode")
    private val statusCode: String? = null,
    @SerializedName("statusDesc")
    private val statusDesc: String? = null,
    @SerializedName("thaiName")
    private val thaiName: String? = null,
    @SerializedName("embossName")
    private val embossName: String? = null,
    @SerializedName("cardSeqNo")
    private val cardSeqNo: String? = null,
    @SerializedName("customerType")
    private val customerType: String? = null,
    @SerializedName("institutionName")
    private val institutionName: String? = null,
    @SerializedName("cardStatusDesc")
    private val cardStatusDesc: String? = null,
    @SerializedName("address1")
    private val address1: String? = null,
    @SerializedName("address2")
    private val address2: String? = null,
    @SerializedName("address3")
    private val address3: String? = null,
    @SerializedName("cardNo")
    private val cardNo: String? = null,
    @SerializedName("address4")
    private val address4: String? = null,
    @SerializedName("branchOfCard")
    private val branchOfCard: String? = null,
    @SerializedName("institutionCode")
    private val institutionCode: String? = null,
    @SerializedName("telNo1")
    private val telNo1: String? = null,
    @SerializedName("telNo2")
    private val telNo2: String? = null,
    @SerializedName("zipCode")
    private val zipCode: String? = null,
    @SerializedName("cardStatusCode")
    private val cardStatusCode: String? = null,
    @SerializedName("cardTypeEngName")
    private val cardTypeEngName: String? = null,
    @SerializedName("institutionNo")
    private val institutionNo: String? = null,
    @SerializedName("birthDate")
    private val birthDate: String? = null,
    @SerializedName("accountList")
    val accountList: List<AccountModel>? = null,
    @SerializedName("sourceOfFundBankCode")
    val sourceOfFundBankCode: String? = null,
    @SerializedName("sourceOfFundType")
    val sourceOfFundType: String? = null,
    @SerializedName("cifno")
    private val cifno: String? = null,
    @SerializedName("ciftype")
    private val ciftype: String? = null
) {

    // Two replies are equal only when all 27 fields match. String fields compare by content, with
    // null equal only to null. accountList uses List equality, which checks size, order and each
    // AccountModel's equals.
    override fun equals(other: Any?): Boolean {
        // The identity shortcut skips the field walk when both references are the same object.
        if (this === other) return true
        // The is-check also rejects null, and it smart-casts other so that its private fields can
        // be read here.
        if (other !is GetAccountFromCardResponseModel) return false

        if (statusCode != other.statusCode) return false
        if (statusDesc != other.statusDesc) return false
        if (thaiName != other.thaiName) return false
        if (embossName != other.embossName) return false
        if (cardSeqNo != other.cardSeqNo) return false
        if (customerType != other.customerType) return false
        if (institutionName != other.institutionName) return false
        if (cardStatusDesc != other.cardStatusDesc) return false
        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (address3 != other.address3) return false
        if (cardNo != other.cardNo) return false
        if (address4 != other.address4) return false
        if (branchOfCard != other.branchOfCard) return false
        if (institutionCode != other.institutionCode) return false
        if (telNo1 != other.telNo1) return false
        if (telNo2 != other.telNo2) return false
        if (zipCode != other.zipCode) return false
        if (cardStatusCode != other.cardStatusCode) return false
        if (cardTypeEngName != other.cardTypeEngName) return false
        if (institutionNo != other.institutionNo) return false
        if (birthDate != other.birthDate) return false
        if (accountList != other.accountList) return false
        if (sourceOfFundBankCode != other.sourceOfFundBankCode) return false
        if (sourceOfFundType != other.sourceOfFundType) return false
        if (cifno != other.cifno) return false
        if (ciftype != other.ciftype) return false

        return true
    }

    // Folds the fields in the same order as equals, with the multiplier 31 and 0 for null, so
    // equal objects give equal codes. With every field null the result is 0. If only statusDesc is
    // set, to a string whose hash is h, the first step gives 0 and the second gives 31*0+h = h.
    // Each of the remaining 25 steps then multiplies by 31, giving h*31^25, with Int overflow
    // wrapping silently.
    override fun hashCode(): Int {
        var result = statusCode?.hashCode() ?: 0
        result = 31 * result + (statusDesc?.hashCode() ?: 0)
        result = 31 * result + (thaiName?.hashCode() ?: 0)
        result = 31 * result + (embossName?.hashCode() ?: 0)
        result = 31 * result + (cardSeqNo?.hashCode() ?: 0)
        result = 31 * result + (customerType?.hashCode() ?: 0)
        result = 31 * result + (institutionName?.hashCode() ?: 0)
        result = 31 * result + (cardStatusDesc?.hashCode() ?: 0)
        result = 31 * result + (address1?.hashCode() ?: 0)
        result = 31 * result + (address2?.hashCode() ?: 0)
        result = 31 * result + (address3?.hashCode() ?: 0)
        result = 31 * result + (cardNo?.hashCode() ?: 0)
        result = 31 * result + (address4?.hashCode() ?: 0)
        result = 31 * result + (branchOfCard?.hashCode() ?: 0)
        result = 31 * result + (institutionCode?.hashCode() ?: 0)
        result = 31 * result + (telNo1?.hashCode() ?: 0)
        result = 31 * result + (telNo2?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (cardStatusCode?.hashCode() ?: 0)
        result = 31 * result + (cardTypeEngName?.hashCode() ?: 0)
        result = 31 * result + (institutionNo?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        // The accountList hash comes from List.hashCode, which depends on element order and on
        // each AccountModel's hashCode, matching the list equality in equals.
        result = 31 * result + (accountList?.hashCode() ?: 0)
        result = 31 * result + (sourceOfFundBankCode?.hashCode() ?: 0)
        result = 31 * result + (sourceOfFundType?.hashCode() ?: 0)
        result = 31 * result + (cifno?.hashCode() ?: 0)
        result = 31 * result + (ciftype?.hashCode() ?: 0)
        return result
    }

    // Prints every field by name, shows null as "null" and renders accountList through the list's
    // own toString.
    override fun toString(): String {
        return "GetAccountFromCardResponseModel(statusCode=$statusCode, statusDesc=$statusDesc, thaiName=$thaiName, embossName=$embossName, cardSeqNo=$cardSeqNo, customerType=$customerType, institutionName=$institutionName, cardStatusDesc=$cardStatusDesc, address1=$address1, address2=$address2, address3=$address3, cardNo=$cardNo, address4=$address4, branchOfCard=$branchOfCard, institutionCode=$institutionCode, telNo1=$telNo1, telNo2=$telNo2, zipCode=$zipCode, cardStatusCode=$cardStatusCode, cardTypeEngName=$cardTypeEngName, institutionNo=$institutionNo, birthDate=$birthDate, accountList=$accountList, sourceOfFundBankCode=$sourceOfFundBankCode, sourceOfFundType=$sourceOfFundType, cifno=$cifno, ciftype=$ciftype)"
    }

}
