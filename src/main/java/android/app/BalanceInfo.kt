package android.app

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A biller's payment profile (paymentProfileResp of the payment profile call): who is paid, the
 * references it takes (label, input type, pattern and length bounds per reference), the amount or
 * the amounts offered, and the values the payment submit echoes back. Travels between the top-up
 * screens as EXTRA_BILLER_PROFILE.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BalanceInfo(
    @SerializedName("billerId") var billerId: String? = null,
    @SerializedName("billerName") var billerName: String? = null,
    @SerializedName("productCode") var productCode: String? = null,
    @SerializedName("categoryId") var categoryId: String? = null,
    // "TOPUP" for top-up billers, anything else is a bill payment
    @SerializedName("type") var type: String? = null,
    @SerializedName("paymentType") var paymentType: String? = null,
    @SerializedName("displayType") var displayType: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("amountItems") var amountItems: ArrayList<AmountItem>? = null,
    @SerializedName("fromAcctId") var fromAcctId: String? = null,
    @SerializedName("toAnyId") var toAnyId: String? = null,
    @SerializedName("paymentRef1") var paymentRef1: String? = null,
    @SerializedName("paymentRef2") var paymentRef2: String? = null,
    @SerializedName("paymentRef3") var paymentRef3: String? = null,
    @SerializedName("paymentRef4") var paymentRef4: String? = null,
    @SerializedName("ref1") var ref1: String? = null,
    @SerializedName("ref2") var ref2: String? = null,
    @SerializedName("ref3") var ref3: String? = null,
    @SerializedName("ref4") var ref4: String? = null,
    @SerializedName("labelRef1Th") var labelRef1Th: String? = null,
    @SerializedName("labelRef2Th") var labelRef2Th: String? = null,
    @SerializedName("labelRef3Th") var labelRef3Th: String? = null,
    @SerializedName("labelRef4Th") var labelRef4Th: String? = null,
    @SerializedName("inputType1") var inputType1: String? = null,
    @SerializedName("inputType2") var inputType2: String? = null,
    @SerializedName("inputType3") var inputType3: String? = null,
    @SerializedName("inputType4") var inputType4: String? = null,
    @SerializedName("pattern1") var pattern1: String? = null,
    @SerializedName("pattern2") var pattern2: String? = null,
    @SerializedName("pattern3") var pattern3: String? = null,
    @SerializedName("pattern4") var pattern4: String? = null,
    @SerializedName("minLength1") var minLen1: Int? = null,
    @SerializedName("minLength2") var minLen2: Int? = null,
    @SerializedName("minLength3") var minLen3: Int? = null,
    @SerializedName("minLength4") var minLen4: Int? = null,
    @SerializedName("maxLength1") var maxLen1: Int? = null,
    @SerializedName("maxLength2") var maxLen2: Int? = null,
    @SerializedName("maxLength3") var maxLen3: Int? = null,
    @SerializedName("maxLength4") var maxLen4: Int? = null,
    @SerializedName("barcodeRef1") var barcodeRef1: String? = null,
    @SerializedName("barcodeRef2") var barcodeRef2: String? = null,
    @SerializedName("barcodeRef3") var barcodeRef3: String? = null,
    @SerializedName("barcodeRef4") var barcodeRef4: String? = null,
    @SerializedName("isSetInformation") var isSetInformation: Boolean? = null,
    @SerializedName("information1") var information1: String? = null,
    @SerializedName("information2") var information2: String? = null,
    @SerializedName("information3") var information3: String? = null,
    @SerializedName("information4") var information4: String? = null,
    @SerializedName("information5") var information5: String? = null,
    @SerializedName("information6") var information6: String? = null,
    @SerializedName("information7") var information7: String? = null,
    @SerializedName("marketTextEn") var marketTextEn: String? = null,
    @SerializedName("marketTextTh") var marketTextTh: String? = null,
    @SerializedName("taxId") var taxId: String? = null,
    @SerializedName("vendorId") var vendorId: String? = null,
    @SerializedName("paymentMethod") var paymentMethod: String? = null,
    @SerializedName("paymentChannel") var paymentChannel: String? = null,
    @SerializedName("mobileNo") var mobileNo: String? = null,
    // true: the typed references are checked with the server before going on
    @SerializedName("isVerified") var isVerified: Boolean? = null,
    // true: the profile was built on the device and still needs the server's reply
    @SerializedName("isPending") var isPending: Boolean? = null,
    // what the user typed on the reference screen; sent as ref1..ref4 of the next profile request
    var accountId: String = "",
    var input1: String = "",
    var input2: String = "",
    var input3: String = "",
    var input4: String = "",
    // the balance header of the student-loan payment screens (BalanceHeaderScrollBinding)
    @SerializedName("balance") var balance: String? = null,
    @SerializedName("labelPrefix") var labelPrefix: String? = null,
    @SerializedName("date") var date: String? = null
) : Parcelable {
    val title: String? get() = billerName
    val label1: String? get() = labelRef1Th
    val label2: String? get() = labelRef2Th
    val label3: String? get() = labelRef3Th
    val label4: String? get() = labelRef4Th
    val value1: String? get() = ref1
    val value2: String? get() = ref2
    val value3: String? get() = ref3
    val value4: String? get() = ref4
    val ref1Label: String? get() = labelRef1Th
    val ref2Label: String? get() = labelRef2Th
    val ref3Label: String? get() = labelRef3Th
    val ref4Label: String? get() = labelRef4Th
    val ref1Name: String? get() = labelRef1Th
    val ref2Name: String? get() = labelRef2Th
    val ref3Name: String? get() = labelRef3Th
    val ref4Name: String? get() = labelRef4Th
    val ref1Value: String? get() = ref1
    val ref2Value: String? get() = ref2
    val ref3Value: String? get() = ref3
    val ref4Value: String? get() = ref4

    private fun labels() = listOf(labelRef1Th, labelRef2Th, labelRef3Th, labelRef4Th)
    private fun refs() = listOf(ref1, ref2, ref3, ref4)

    /** References still to be typed: a labelled reference is empty, or the server asks for a check. */
    fun needsReference(): Boolean =
        isVerified == true || labels().zip(refs()).any { (label, ref) -> !label.isNullOrEmpty() && ref.isNullOrEmpty() }

    /** No fixed amount: the user types one or picks one of amountItems. */
    fun needsAmount(): Boolean = amount.isNullOrBlank() || !amountItems.isNullOrEmpty()

    fun readyToSubmit(): Boolean = !needsReference() && !needsAmount()

    fun minLength1(default: Int) = minLen1 ?: default
    fun minLength2(default: Int) = minLen2 ?: default
    fun minLength3(default: Int) = minLen3 ?: default
    fun minLength4(default: Int) = minLen4 ?: default
    fun maxLength1(default: Int) = maxLen1 ?: default
    fun maxLength2(default: Int) = maxLen2 ?: default
    fun maxLength3(default: Int) = maxLen3 ?: default
    fun maxLength4(default: Int) = maxLen4 ?: default
}
