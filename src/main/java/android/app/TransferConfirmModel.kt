/*
 * Holds the details of a confirmed transfer as a Parcelable. It can be built from a
 * SubmitTransferResponseModel plus source-account values from AppSession, or rebuilt from a
 * parcel. The secondary constructor turns every null string into "" or "0", so all string fields
 * are non-null. createFromParcel depends on that when it applies !! to each string it reads.
 * writeToParcel and Code.createFromParcel share one fixed field order, with the two Booleans
 * stored as ints.
 */
package android.app

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class TransferConfirmModel(
    val toAnyIdType: String,
    val toAnyId: String,
    val toDisplayName: String,
    val toAcctName: String,
    val toAcctId: String,
    val toBankCd: String,
    val retrievalRefNo: String,
    val fromAcctId: String,
    val fromAcctType: String,
    val fromAcctName: String,
    val amount: String,
    val totalFeeAmt: String,
    val customerFeeAmt: String,
    val availBalAmt: String,
    val ledgerAmt: String,
    val switchFeeAmt: String,
    val toBankFeeAmt: String,
    var securityMethod: String,
    var keyInFlag: Boolean = false,
    var isEdonation: Boolean = false,
    val comments: String,
    val transactionRef: String
): Parcelable {
    /**
     * amount and totalFeeAmt fall back to "0" and the other strings to "". The three fromAcct
     * fields are read from AppSession when the object is built, so later session changes do not
     * reach it. keyInFlag and isEdonation always start false here.
     */
    constructor(from: SubmitTransferResponseModel) : this(
        toAnyIdType = from.toAnyIdType ?: "",
        toAnyId = from.toAnyId ?: "",
        toDisplayName = from.toDisplayName ?: "",
        toAcctName = from.toAccountName ?: "",
        toAcctId = from.toAccountId ?: "",
        toBankCd = from.toBankCode ?: "",
        retrievalRefNo = from.retrievalReference ?: "",
        fromAcctId = AppSession.getAccountId(),
        fromAcctType = AppSession.getAccountType(),
        fromAcctName = AppSession.getAccountName(),
        amount = from.amount ?: "0",
        totalFeeAmt = from.totalFeeAmount ?: "0",
        customerFeeAmt = from.customerFeeAmount ?: "",
        availBalAmt = from.availableBalance ?: "",
        ledgerAmt = from.ledgerAmount ?: "",
        switchFeeAmt = from.switchFeeAmount ?: "",
        toBankFeeAmt = from.toBankFeeAmount ?: "",
        securityMethod = from.securityMethod ?: "",
        keyInFlag = false,
        isEdonation = false,
        comments = from.comments ?: "",
        transactionRef = from.transactionReference ?: "")

    /**
     * This is true only for the exact string "F", so "f" or "" gives false. It is worked out from
     * securityMethod on each access, so it follows later changes to that var.
     */
    val isSecurityFlagged
        get() = securityMethod == "F"

    /**
     * Each write here pairs with a read in createFromParcel at the same position. Adding or moving
     * a field on one side only shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toAnyIdType)
        parcel.writeString(toAnyId)
        parcel.writeString(toDisplayName)
        parcel.writeString(toAcctName)
        parcel.writeString(toAcctId)
        parcel.writeString(toBankCd)
        parcel.writeString(retrievalRefNo)
        parcel.writeString(fromAcctId)
        parcel.writeString(fromAcctType)
        parcel.writeString(fromAcctName)
        parcel.writeString(amount)
        parcel.writeString(totalFeeAmt)
        parcel.writeString(customerFeeAmt)
        parcel.writeString(availBalAmt)
        parcel.writeString(ledgerAmt)
        parcel.writeString(switchFeeAmt)
        parcel.writeString(toBankFeeAmt)
        parcel.writeString(securityMethod)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (keyInFlag) 1 else 0)
        parcel.writeInt(if (isEdonation) 1 else 0)
        parcel.writeString(comments)
        parcel.writeString(transactionRef)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = Code()
    }

    class Code : Parcelable.Creator<TransferConfirmModel> {
        override fun createFromParcel(parcel: Parcel): TransferConfirmModel {
            // Named arguments are evaluated in the order written at the call site, so the order of
            // these lines is the read order. It must match writeToParcel even though the
            // parameters are named. A null string read from the parcel makes !! throw
            // NullPointerException.
            return TransferConfirmModel(
                toAnyIdType = parcel.readString()!!,
                toAnyId = parcel.readString()!!,
                toDisplayName = parcel.readString()!!,
                toAcctName = parcel.readString()!!,
                toAcctId = parcel.readString()!!,
                toBankCd = parcel.readString()!!,
                retrievalRefNo = parcel.readString()!!,
                fromAcctId = parcel.readString()!!,
                fromAcctType = parcel.readString()!!,
                fromAcctName = parcel.readString()!!,
                amount = parcel.readString()!!,
                totalFeeAmt = parcel.readString()!!,
                customerFeeAmt = parcel.readString()!!,
                availBalAmt = parcel.readString()!!,
                ledgerAmt = parcel.readString()!!,
                switchFeeAmt = parcel.readString()!!,
                toBankFeeAmt = parcel.readString()!!,
                securityMethod = parcel.readString()!!,
                keyInFlag = parcel.readInt() != 0,
                isEdonation = parcel.readInt() != 0,
                comments = parcel.readString()!!,
                transactionRef = parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<TransferConfirmModel?> {
            return arrayOfNulls(size)
        }
    }


}
