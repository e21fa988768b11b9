/*
 * Holds the fields of a transfer submission and maps them to JSON keys via SerializedName.
 * Constructor arguments are copied into private read-only properties with no getters. After
 * construction the values can be read only through serialization, equals, hashCode and toString,
 * which all visit the twelve properties in the same order. Fields inherited from UserInfo are not
 * part of equality, hashing or the printed form.
 */
package android.app

import com.google.gson.annotations.SerializedName

class SubmitTransferRequestModel(
        toAnyId: String?,
        toAnyIdType: String?,
        fromAcctId: String?,
        toAcctId: String?,
        toBankCd: String?,
        amount: String?,
        transferType: String?,
        keyInFlag: Boolean,
        isEdonation: Boolean,
        email: String?,
        card: String?,
        ewalletId: String?
) : UserInfo() {

    @SerializedName("toAnyId")
    private val toAnyId : String? = toAnyId
    @SerializedName("toAnyIdType")
    private val toAnyIdType: String? = toAnyIdType
    @SerializedName("fromAcctId")
    private val fromAcctId: String? = fromAcctId
    @SerializedName("toAcctId")
    private val toAcctId: String? = toAcctId
    @SerializedName("toBankCd")
    private val toBankCd: String? = toBankCd
    @SerializedName("amount")
    private val amount: String? = amount
    @SerializedName("transferType")
    private val transferType: String? = transferType
    @SerializedName("keyInFlag")
    private val keyInFlag: Boolean = keyInFlag
    @SerializedName("isEdonation")
    private val isEdonation: Boolean = isEdonation
    @SerializedName("email")
    private val email: String? = email
    @SerializedName("card")
    private val card: String? = card
    /**
     * The JSON key is ewalletID, with a capital ID unlike the property name. Renaming the property
     * leaves this key as it is.
     */
    @SerializedName("ewalletID")
    private val ewalletId: String? = ewalletId

    /**
     * Two nulls match and strings compare by content. Two separately built requests with equal
     * arguments are therefore equal.
     */
    override fun equals(other: Any?): Boolean = this === other || other is SubmitTransferRequestModel &&
            toAnyId == other.toAnyId &&
            toAnyIdType == other.toAnyIdType &&
            fromAcctId == other.fromAcctId &&
            toAcctId == other.toAcctId &&
            toBankCd == other.toBankCd &&
            amount == other.amount &&
            transferType == other.transferType &&
            keyInFlag == other.keyInFlag &&
            isEdonation == other.isEdonation &&
            email == other.email &&
            card == other.card &&
            ewalletId == other.ewalletId

    /**
     * Combines the twelve properties with the 31 multiplier; each null adds 0 and each Boolean
     * adds 1 or 0. Example: with all strings null, keyInFlag true and isEdonation false, the
     * result is 1 after keyInFlag and 31 after isEdonation. It then becomes 961, 29791 and 923521
     * after email, card and ewalletId.
     */
    override fun hashCode(): Int {
        var result = toAnyId?.hashCode() ?: 0
        result = 31 * result + (toAnyIdType?.hashCode() ?: 0)
        result = 31 * result + (fromAcctId?.hashCode() ?: 0)
        result = 31 * result + (toAcctId?.hashCode() ?: 0)
        result = 31 * result + (toBankCd?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (transferType?.hashCode() ?: 0)
        result = 31 * result + (if (keyInFlag) 1 else 0)
        result = 31 * result + (if (isEdonation) 1 else 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (ewalletId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SubmitTransferRequestModel(" +
            "toAnyId=$toAnyId, " +
            "toAnyIdType=$toAnyIdType, " +
            "fromAcctId=$fromAcctId, " +
            "toAcctId=$toAcctId, " +
            "toBankCd=$toBankCd, " +
            "amount=$amount, " +
            "transferType=$transferType, " +
            "keyInFlag=$keyInFlag, " +
            "isEdonation=$isEdonation, " +
            "email=$email, " +
            "card=$card, " +
            "ewalletId=$ewalletId)"

}
