/*
 * Lookup payload naming a receiver by id type and id, plus source account and e-wallet id,
 * serialized with UserInfo fields.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetReceiverProfileRequestModel(
        @SerializedName("anyIdType") private val anyIdType: String?,
        @SerializedName("anyId") private val anyId: String?,
        @SerializedName("fromAcctId") private val fromAcctId: String?,
        @SerializedName("ewalletID") private val ewalletId: String?
) : UserInfo()
