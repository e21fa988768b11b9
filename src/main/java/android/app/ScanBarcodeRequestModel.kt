/*
 * Request body carrying one nullable barcode string on top of UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ScanBarcodeRequestModel(
        @SerializedName("barcode") private val barcode: String?)
    : UserInfo()
