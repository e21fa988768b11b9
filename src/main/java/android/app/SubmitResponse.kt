package android.app

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * paymentSubmitResp of the payment submit call: the pending bill payment the confirm step sends
 * back (with the card number) as the payment confirm body. isEdonation ("Y"/"N") and email are set
 * on the device by the tax-deduction screens before confirming.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class SubmitResponse(
    @SerializedName("billerId") var billerId: String? = null,
    @SerializedName("productCode") var productCode: String? = null,
    @SerializedName("categoryId") var categoryId: String? = null,
    @SerializedName("fromAcctId") var accountNo: String? = null,
    @SerializedName("toAnyId") var toAnyId: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("feeAmt") var fee: String? = null,
    @SerializedName("switchFeeAmt") var switchFeeAmt: String? = null,
    @SerializedName("toBankFeeAmt") var toBankFeeAmt: String? = null,
    @SerializedName("paymentRef1") var referenceNumber: String? = null,
    @SerializedName("paymentRef2") var paymentRef2: String? = null,
    @SerializedName("paymentRef3") var paymentRef3: String? = null,
    @SerializedName("paymentRef4") var paymentRef4: String? = null,
    @SerializedName("retrievalRefNo") var retrievalRefNo: String? = null,
    @SerializedName("promptPayRetrievalRefNo") var promptPayRetrievalRefNo: String? = null,
    @SerializedName("transactionRef") var transactionRef: String? = null,
    // "P": PIN, "F": PIN or fingerprint, anything else: countdown only
    @SerializedName("securityMethod") var securityMethod: String? = null,
    @SerializedName("authType") var authType: String? = null,
    @SerializedName("verifyMode") var verifyMode: String? = null,
    @SerializedName("accountFromInfo") var accountFromInfo: AccountFromInfoModel? = null,
    @SerializedName("accountToInfo") var accountToInfo: AccountToInfoModel? = null,
    @SerializedName("isEdonation") var isEdonation: String? = null,
    @SerializedName("email") var email: String? = null,
    // the biller's name for reference 1 (a student loan's citizen id), for the receipt
    @SerializedName("labelRef1Th") var labelRef1Th: String? = null
) : Parcelable {
    val accountNumber: String? get() = accountNo
    val feeAmt: String? get() = fee
    val fromAcctId: String? get() = accountNo
    val fromAcctName: String get() = accountFromInfo?.acctName ?: ""
    val toName: String get() = accountToInfo?.displayName ?: accountToInfo?.acctName ?: ""
    val ref1: String get() = referenceNumber ?: ""
    val ref2: String get() = paymentRef2 ?: ""
    val ref3: String get() = paymentRef3 ?: ""
    val ref4: String get() = paymentRef4 ?: ""
}
