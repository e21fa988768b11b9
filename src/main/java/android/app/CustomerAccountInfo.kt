/*
 * Builds the parcelable slip from a VerifyQrSlipResponseModel. Reference and date default to empty
 * strings, the destination id is masked according to its id type, and the amount and fee are
 * formatted as decimals.
 */
package android.app

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A verified transfer slip as the slip screen shows it (EXTRA_VERIFY_QR_SLIP). */
@SuppressLint("ParcelCreator")
@Parcelize
data class CustomerAccountInfo(
    var refNo: String = "",
    var date: String = "",
    var fromBankCode: String? = null,
    var fromName: String? = null,
    var fromAccount: String? = null,
    var toBankCode: String? = null,
    var toName: String? = null,
    var toRef1: String? = null,
    var ref2: String? = null,
    var ref3: String? = null,
    var ref4: String? = null,
    var amount: String = "0",
    var fee: String? = null
) : Parcelable {
    /**
     * A null reference or date becomes "", and a null id or id type is masked as "". The fee stays
     * null when the response has none, while the amount is always passed to formatRawDecimal.
     */
    constructor(response: VerifyQrSlipResponseModel) : this(
        refNo = response.lookupTransactionRef ?: "",
        date = response.transactionDate ?: "",
        fromBankCode = response.sendingBank,
        fromName = response.fromAccountName,
        fromAccount = response.fromAccountID,
        toBankCode = response.receivingBank,
        toName = response.toAccountDisplayName,
        toRef1 = AmountFormatter.maskByType(response.toAnyID ?: "", response.toAnyIDType ?: ""),
        ref2 = response.billLine1,
        ref3 = response.billLine2,
        ref4 = response.billLine3,
        amount = AmountFormatter.formatRawDecimal(response.amount),
        fee = response.fee?.let { AmountFormatter.formatRawDecimal(it) }
    )
}
