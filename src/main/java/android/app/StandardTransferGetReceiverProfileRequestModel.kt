/*
 * Receiver-profile request body; each nullable field maps to the same-named JSON key, though the
 * request's five-argument constructor passes only non-null strings.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class StandardTransferGetReceiverProfileRequestModel(
    @SerializedName("fromAccount")
    val fromAccount: String?,

    @SerializedName("toAccount")
    val toAccount: String?,

    @SerializedName("transferType")
    val transferType: String?,

    @SerializedName("toCardNo")
    val toCardNo: String?,

    @SerializedName("toCardType")
    val toCardType: String?,
) : UserInfo()
