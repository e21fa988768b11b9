/*
 * Converts a scanned PromptPay QR or barcode response into one model of non-null strings, filling
 * missing values with empty strings or "0". Each secondary constructor maps one response type, and
 * the private qrType then decides isDynamicQr and isVerifyQr.
 */
package android.app

data class BarcodeQrModel(
    val amount: String = "0",

    val anyId: String = "",
    val anyIdType: String = "",

    private val qrType: String = "",

    val billerId: String = "",
    val ref1: String = "",
    val ref2: String = "",
    val ref3: String = "",
    val ref4: String = "",

    private val isEdonation: Boolean = false,

    val paymentType: String = ""
) {

    /**
     * A null or empty amount becomes "0", and a null anyId throws an Error through scannedAnyId.
     */
    constructor(
        resp: QrPromptPayScanResponseModel,
        paymentType: String
    ) : this(
        amount = resp.amount.takeIf { it.isNotNullOrEmpty() } ?: "0",
        anyId = scannedAnyId(resp),
        anyIdType = resp.anyIdType ?: "",
        qrType = resp.qrType ?: "",
        billerId = resp.billerId ?: "",
        ref1 = resp.billRef1 ?: "",
        ref2 = resp.billRef2 ?: "",
        ref3 = resp.billRef3 ?: "",
        ref4 = resp.billRef4 ?: "",
        isEdonation = resp.isEdonation,
        paymentType = paymentType

    )

    /**
     * Barcode scans set qrType to "barcode", so isDynamicQr is false; amount, anyId and billerId
     * keep their defaults.
     */
    constructor(
        resp: ScanBarcodeResponseModel,
        paymentType: String
    ) : this(
        qrType = "barcode",

        ref1 = resp.barcodeRef1 ?: "",
        ref2 = resp.barcodeRef2 ?: "",
        ref3 = resp.barcodeRef3 ?: "",
        ref4 = resp.barcodeRef4 ?: "",

        paymentType = paymentType
    )

    /**
     * Any other qrType, including the empty default, counts as dynamic.
     */
    val isDynamicQr: Boolean get() = qrType != "barcode" && qrType != "payment" && qrType != "verify"
    val isVerifyQr: Boolean get() = qrType == "verify"
}

// Kept out of the constructor's delegation: a throw there leaves the constructor unsplittable for
// Robolectric's instrumentation (VerifyError), as android.app classes are instrumented.
private fun scannedAnyId(resp: QrPromptPayScanResponseModel): String = resp.anyId ?: throw Error()
