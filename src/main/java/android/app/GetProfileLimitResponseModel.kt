/*
 * Limit values returned by the read. Every field defaults to null, so the class can be built with
 * no arguments, and the two flags are private, leaving only the amounts readable from outside.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetProfileLimitResponseModel constructor(
    @SerializedName("enableAmountPerDayFlag")
    private val enableAmountPerDayFlag: String? = null,
    @SerializedName("enableAmountVerPinFlag")
    private val enableAmountVerPinFlag: String? = null,
    @SerializedName("maxAvailAmountPerDay")
    val maxAvailAmountPerDay: String? = null,
    @SerializedName("maxAvailAmountVerPin")
    val maxAvailAmountVerPin: String? = null
)
