package android.app

import com.google.gson.annotations.SerializedName

/**
 * Header of an API response
 */
data class HeaderResponse (

    @SerializedName("reqID") private val reqID : String?,
    @SerializedName("reqDtm") val reqDtm : String?,
    @SerializedName("txnRefID") private val txnRefID : String?,
    @SerializedName("service") private val service : String?,
    @SerializedName("statusCd") var statusCd : String = "9999",
    @SerializedName("statusDesc") @get:JvmName("statusDescValue") val statusDesc : String = "ERROR"
) {

    /**
     * Leaves the four request fields null and keeps the defaults "9999" and "ERROR", so this
     * header reads as a failure.
     */
    constructor() : this(null, null, null, null)

    // Callers read the status as statusCode, in both property and getter form.
    @get:JvmName("statusCodeValue")
    val statusCode: String get() = statusCd

    val requestDateTime: String? get() = reqDtm

    fun getStatusCode(): String = statusCd

    fun getStatusDesc(): String = statusDesc
}
