/*
 * Holds four nullable barcode reference strings from a scan response, named barcodeRef1 through
 * barcodeRef4 in JSON.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ScanBarcodeResponseModel(
        @SerializedName("barcodeRef1") val barcodeRef1: String? = null,
        @SerializedName("barcodeRef2") val barcodeRef2: String? = null,
        @SerializedName("barcodeRef3") val barcodeRef3: String? = null,
        @SerializedName("barcodeRef4") val barcodeRef4: String? = null)
