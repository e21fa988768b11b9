package android.app

import com.google.gson.annotations.SerializedName

/** paymentConfirmResp of the payment confirm call: the paid bill's reference and time. */
data class ProfileResult(
    @SerializedName("refNo") val refNo: String? = null,
    // "yyyy-MM-dd HH:mm:ss.SSS"
    @SerializedName("receiveDate") val receiveDate: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("fee") val fee: String? = null,
    @SerializedName("note") val note: String? = null
) {
    val dateTimString: String? get() = receiveDate
}
