/*
 * Holds every value a receipt screen can show as mutable constructor properties with defaults.
 * @Parcelize writes and reads only these primary-constructor properties, and the data class
 * equals, hashCode and copy use only them too. The secondary constructors fill a subset by name
 * for the bill payment, bank transfer and wallet flows and leave the rest at their defaults.
 * Everything after the constructors is alias properties and functions with no storage of their
 * own. They read or write the same backing fields under other names, some fall back to a second
 * field when the first is empty or zero, and the String functions turn null into "".
 */
package android.app

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What a receipt screen shows after a transfer, payment or withdrawal. The constructor order is the
 * one TransferToAnyIdReceiptPresenter passes positionally; everything defaults so other flows fill only their own
 * fields (CardlessConfirmPresenter builds it empty and sets them).
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class PaymentReceipt(
    var toAnyIdType: String = "",
    var ref1: String = "",
    var toName: String = "",
    var refNo: String = "",
    var date: String = "",
    var fromIconRes: Int = 0,
    var fromName: String = "",
    var fromRef: String = "",
    var toIconRes: Int = 0,
    var toAccountName: String? = null,
    var toRef: String = "",
    var ref2: String? = null,
    var ref3: String? = null,
    var amount: String = "",
    var fee: String = "",
    var passcode: String = "",
    var accountName: String? = null,
    var fromType: Int = 0,
    var accountNo: String? = null,
    var mobileNo: String? = null,
    var information1: String? = null,
    var information2: String? = null,
    var ref4: String? = null,
    var billerName: String? = null,
    var ref1Label: String? = null,
    var ref2Label: String? = null,
    var ref3Label: String? = null,
    var ref4Label: String? = null,
    var isEdonation: Boolean = false,
    var taxDonation: Boolean? = null,
    var extraRemark: String? = null,
    var extraInfoText: String? = null,
    var extraInfoDetail: String? = null,
    var extraInfoAddress: String? = null,
    var extraInfoRemark: String? = null,
    var productCode: String? = null,
    var billerId: String? = null,
    var isDonation: Boolean = false,
    var isShared: Boolean = false,
    var theme: Int = 0,
    var qrData: String = "",
    var toBankCd: String? = null,
    var memo: String? = null,
    var receiptType: ReceiptType = ReceiptType.TRANSFER,
    // Bill payment, cardless and wallet receipts
    var fromAccountIcon: Int = 0,
    var productIcon: Int = 0,
    var accountNumber: String? = null,
    var maskedReference: String? = null,
    var maskedAmount: String? = null,
    var category: ReceiptType? = null,
    var promoEligible: Boolean = false,
    var accountLabel: String? = null,
    var citizenIdText: String = "",
    var note: String? = null,
    var deviceName: String? = null,
    var merchantType: String? = null,
    var uncappedAmount: String? = null,
    var exchangeRate: String? = null,
    var toAmount: String? = null,
    var currency: String? = null,
    var balance: String? = null,
    var transactionTime: String? = null,
    var reference: String? = null,
    var referenceCode: String? = null,
    var accountTypeRes: Int = 0,
    var transactionDetails: ArrayList<String>? = null,
    var email: String? = null
) : Parcelable {
    /** The confirm reply of a bill payment over its submit reply; the presenters fill in the rest. */
    constructor(submit: SubmitResponse, result: ProfileResult) : this(
        refNo = result.refNo ?: "", ref1 = submit.referenceNumber ?: "", ref2 = submit.paymentRef2,
        ref3 = submit.paymentRef3, ref4 = submit.paymentRef4, amount = result.amount ?: "", fee = result.fee ?: "",
        productCode = submit.productCode, billerId = submit.billerId, isEdonation = submit.isEdonation == "Y",
        email = submit.email, note = result.note, toAccountName = submit.accountToInfo?.displayName,
        citizenIdText = "${submit.labelRef1Th.orEmpty()}: ${submit.referenceNumber.orEmpty()}")

    /** Transfer-to-bank receipt (ReceiptPresenter). */
    constructor(financialTxnReferenceNumber: String, transactionDateTime: String, amount: String, feeAmt: String,
                receiptType: ReceiptType, qrVerifySlip: String) : this(
        refNo = financialTxnReferenceNumber, date = transactionDateTime, amount = amount, fee = feeAmt,
        receiptType = receiptType, qrData = qrVerifySlip)

    /** Wallet payment receipt (ConfirmPaymentPresenter3). */
    constructor(merchantName: String, bankName: String, transactionDate: String, icon: Int, customerName: String,
                deviceName: String, transferWalletIcon: Int, currentCustomerName: String, merchantType: String,
                amount: String, uncappedAmount: String, remark: String, receiptType: ReceiptType) : this(
        toName = merchantName, ref1 = bankName, date = transactionDate, fromIconRes = icon, fromName = customerName,
        deviceName = deviceName, toIconRes = transferWalletIcon, toAccountName = currentCustomerName,
        merchantType = merchantType, amount = amount, uncappedAmount = uncappedAmount, extraRemark = remark,
        receiptType = receiptType)

    // Other names the receipt screens and the slip renderer use for the same fields
    var icon: Int get() = fromIconRes; set(value) { fromIconRes = value }
    // icon, accountIcon and billerIcon all read and write fromIconRes, so a value set through any
    // one of them shows up in the other two.
    var accountIcon: Int get() = fromIconRes; set(value) { fromIconRes = value }
    var billerIcon: Int get() = fromIconRes; set(value) { fromIconRes = value }
    // logo is the writable alias of toIconRes. The read-only toImageResId, toIcon and
    // toAccountIcon below return the same field.
    var logo: Int get() = toIconRes; set(value) { toIconRes = value }
    // displayName reads and writes toName, not toAccountName.
    var displayName: String get() = toName; set(value) { toName = value }
    // fromAccountId and toAccountId write fromRef and toRef, which fromAccount, toAccount and the
    // account-number aliases below read back.
    var fromAccountId: String get() = fromRef; set(value) { fromRef = value }
    var toAccountId: String get() = toRef; set(value) { toRef = value }
    // Kotlin gives isDonation the getter isDonation() and the setter setDonation(), so this
    // property's setter needs a different JVM name. Without @JvmName the two setters would share
    // one signature and fail to compile.
    var donation: Boolean get() = isDonation; @JvmName("setDonationFlag") set(value) { isDonation = value }
    // recurring has no field of its own and shares promoEligible.
    var recurring: Boolean get() = promoEligible; set(value) { promoEligible = value }
    // Reads prefer category and fall back to receiptType, but writes always go to receiptType.
    // With category = X, setting header to Y changes receiptType to Y while header still reads X.
    var header: ReceiptType get() = category ?: receiptType; set(value) { receiptType = value }
    val fromAccount: String get() = fromRef
    val toAccount: String get() = toRef
    // A bill payment's presenters fill accountName / accountNumber / productIcon instead.
    val fromAccountName: String get() = fromName.ifEmpty { accountName.orEmpty() }
    val toDisplayName: String get() = toName
    // Falls back only when fromRef is empty. For example, fromRef "" with accountNumber "123"
    // gives "123", and fromRef "9" gives "9". fromAccountNumber and fromAcctNo return fromRef with
    // no fallback.
    val fromAccountNo: String get() = fromRef.ifEmpty { accountNumber.orEmpty() }
    val fromAccountNumber: String get() = fromRef
    val fromAcctNo: String get() = fromRef
    val toAccountNo: String get() = toRef
    val refNo1: String get() = ref1
    val refNo2: String get() = ref2 ?: ""
    val fromImageResId: Int get() = fromIconRes
    val toImageResId: Int get() = toIconRes
    val fromIcon: Int get() = fromIconRes
    val toIcon: Int get() = toIconRes
    val toAccountIcon: Int get() = toIconRes
    val fromBillerImage: Int get() = fromIconRes
    // Falls back to productIcon only when toIconRes is 0. For example, toIconRes 0 with
    // productIcon 7 gives 7.
    val toImageResource: Int get() = if (toIconRes != 0) toIconRes else productIcon
    val feeAmount: String get() = fee
    val transferFee: String get() = fee
    val qrContent: String get() = qrData
    val phoneNumber: String? get() = mobileNo

    // Gives "Y" only when isEdonation is true, the same "Y" the bill payment constructor matches
    // against submit.isEdonation.
    fun deductionFlag(): String = if (isEdonation) "Y" else "N"
    // Kotlin lets a function and a property share a name, and Java sees the property getter as
    // getNote(), so note() and the functions below coexist with the fields. Each nullable one
    // returns "" for null.
    fun note(): String = note ?: ""
    fun amount(): String = amount
    fun transferFee(): String = fee
    fun passcode(): String = passcode
    fun fromName(): String = fromName
    fun toName(): String = toName
    fun fromAccountName(): String = fromAccountName
    // Unlike the property fromAcctNo, which returns fromRef, this falls back to accountNo when
    // fromRef is empty.
    fun fromAcctNo(): String = fromRef.ifEmpty { accountNo.orEmpty() }
    fun phoneNo(): String = mobileNo ?: ""
    fun info1(): String = information1 ?: ""
    fun info2(): String = information2 ?: ""
    fun memo(): String = memo ?: ""
    // remark() returns extraRemark, while the function extraRemark() below returns
    // extraInfoRemark, a different field.
    fun remark(): String = extraRemark ?: ""
    fun extraRemark(): String = extraInfoRemark ?: ""
    fun qrContent(): String = qrData
    fun exchangeRate(): String = exchangeRate ?: ""
    fun toAmount(): String = toAmount ?: ""
    // The cardless receipt holds its account type in fromType.
    fun accountTypeRes(): Int = if (accountTypeRes != 0) accountTypeRes else fromType
    // True for any non-empty qrData, including the value the bank transfer constructor copies from
    // qrVerifySlip.
    fun isQrHeader(): Boolean = qrData.isNotEmpty()
    // Goes through header, so category, when set, takes precedence over receiptType.
    fun headerTheme(): ReceiptType = header
    fun hasExtraInfo(): Boolean = !extraInfoDetail.isNullOrEmpty()
    // A null extraInfoDetail is parsed as "", which is also the case where hasExtraInfo is false.
    fun extraInfoPairs(): ArrayList<Pair<String, String>> = ProductInfoParser.parseInformation(extraInfoDetail.orEmpty())
}
