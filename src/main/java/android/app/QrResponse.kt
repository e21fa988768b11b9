/*
 * Holds one generated QR string and its funding source. toString prints the label
 * SourceOfFundGenQrResponseModel, not QrResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class QrResponse(
        @SerializedName("sourceOfFund") private val sourceOfFund: String? = null,
        @SerializedName("qr") val qr: String? = null) {

    override fun toString(): String {
        return "SourceOfFundGenQrResponseModel(sourceOfFund=$sourceOfFund, qr=$qr)"
    }
}
