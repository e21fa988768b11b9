/*
 * Holds the payment submission body that Gson turns into JSON, with each field written under its
 * SerializedName key. The primary constructor lets a caller set any subset of fields by name and
 * leaves the rest null. Gson's default settings leave null fields out of the output, so only the
 * fields that were set are sent. The secondary constructor fills the body from a BalanceInfo plus
 * a separate card value, and gives a few fields fixed values.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * All properties are private and nullable with null defaults, so the values can't be read back
 * through getters. They come out only through serialisation or the data class's generated equals,
 * hashCode and toString.
 */
data class PaymentSubmitRequestModel(
    @SerializedName("amount")                 private val amount: String? = null,
    @SerializedName("fromAcctId")             private val fromAcctId: String? = null,
    @SerializedName("paymentRef1")            private val paymentRef1: String? = null,
    @SerializedName("paymentRef2")            private val paymentRef2: String? = null,
    @SerializedName("paymentRef3")            private val paymentRef3: String? = null,
    @SerializedName("paymentRef4")            private val paymentRef4: String? = null,
    @SerializedName("billExpr")               private val billExpr: String? = null,
    @SerializedName("comments")               private val comments: String? = null,
    @SerializedName("currency")               private val currency: String? = null,
    @SerializedName("language")               private val language: String? = null,
    @SerializedName("rtpRefNo")               private val rtpRefNo: String? = null,
    @SerializedName("toAnyId")                private val toAnyId: String? = null,
    @SerializedName("isEdonation")            private val isEdonation: String? = null,
    @SerializedName("email")                  private val email: String? = null,
    @SerializedName("categoryId")             private val categoryId: String? = null,
    @SerializedName("barcodeRef1")            private val barcodeRef1: String? = null,
    @SerializedName("barcodeRef2")            private val barcodeRef2: String? = null,
    @SerializedName("barcodeRef3")            private val barcodeRef3: String? = null,
    @SerializedName("barcodeRef4")            private val barcodeRef4: String? = null,
    @SerializedName("isSetInformation")       private val isSetInformation: Boolean? = null,
    @SerializedName("information1")           private val information1: String? = null,
    @SerializedName("information2")           private val information2: String? = null,
    @SerializedName("information3")           private val information3: String? = null,
    @SerializedName("information4")           private val information4: String? = null,
    @SerializedName("information5")           private val information5: String? = null,
    @SerializedName("information6")           private val information6: String? = null,
    @SerializedName("information7")           private val information7: String? = null,
    @SerializedName("marketTextEn")           private val marketTextEn: String? = null,
    @SerializedName("marketTextTh")           private val marketTextTh: String? = null,
    @SerializedName("labelRef1Th")            private val labelRef1Th: String? = null,
    @SerializedName("labelRef2Th")            private val labelRef2Th: String? = null,
    @SerializedName("labelRef3Th")            private val labelRef3Th: String? = null,
    @SerializedName("labelRef4Th")            private val labelRef4Th: String? = null,
    @SerializedName("taxId")                  private val taxId: String? = null,
    @SerializedName("vendorId")               private val vendorId: String? = null,
    @SerializedName("paymentMethod")          private val paymentMethod: String? = null,
    @SerializedName("paymentChannel")         private val paymentChannel: String? = null,
    @SerializedName("paymentType")            private val paymentType: String? = null,
    @SerializedName("card")                   private val card: String? = null
) : UserInfo() {

    // Copies most fields one-to-one from profile, and a null in profile stays null, so Gson leaves
    // it out by default. Six fields get an empty string instead: billExpr, comments, language,
    // rtpRefNo, isEdonation and email. Gson still writes those as "" rather than dropping them.
    // currency is always "THB" whatever profile holds, and card comes from the argument, not from
    // profile. For example, a profile with amount "100.00" and a null taxId gives amount "100.00",
    // currency "THB", comments "" and no taxId key in the JSON.
    constructor(profile : BalanceInfo, card : String?) : this(
        amount = profile.amount,
        fromAcctId = profile.fromAcctId,
        paymentRef1 = profile.paymentRef1,
        paymentRef2 = profile.paymentRef2,
        paymentRef3 = profile.paymentRef3,
        paymentRef4 = profile.paymentRef4,
        billExpr = "",
        comments = "",
        currency = "THB",
        language = "",
        rtpRefNo = "",
        toAnyId = profile.toAnyId,
        isEdonation = "",
        email = "",
        categoryId = profile.categoryId,
        barcodeRef1 = profile.barcodeRef1,
        barcodeRef2 = profile.barcodeRef2,
        barcodeRef3 = profile.barcodeRef3,
        barcodeRef4 = profile.barcodeRef4,
        isSetInformation = profile.isSetInformation,
        information1 = profile.information1,
        information2 = profile.information2,
        information3 = profile.information3,
        information4 = profile.information4,
        information5 = profile.information5,
        information6 = profile.information6,
        information7 = profile.information7,
        marketTextEn = profile.marketTextEn,
        marketTextTh = profile.marketTextTh,
        labelRef1Th = profile.labelRef1Th,
        labelRef2Th = profile.labelRef2Th,
        labelRef3Th = profile.labelRef3Th,
        labelRef4Th = profile.labelRef4Th,
        taxId = profile.taxId,
        vendorId = profile.vendorId,
        paymentMethod = profile.paymentMethod,
        paymentChannel = profile.paymentChannel,
        paymentType = profile.paymentType,
        card = card
    )
}
