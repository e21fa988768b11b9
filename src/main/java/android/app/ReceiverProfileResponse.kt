/*
 * Receiver account details returned inside GetReceiverProfileResponse: account name and id, bank
 * code, id type and id, and display name.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent keys stay null, and productCategory is
 * private, so outside code cannot read it.
 */
data class ReceiverProfileResponse(
        @SerializedName("acctName")
        val acctName: String? = null,
        @SerializedName("productCategory")
        private val productCategory: String? = null,
        @SerializedName("bankCd")
        val bankCd: String? = null,
        @SerializedName("anyIdType")
        val anyIdType: String? = null,
        @SerializedName("acctId")
        val acctId: String? = null,
        @SerializedName("anyId")
        val anyId: String? = null,
        @SerializedName("displayName")
        val displayName: String? = null
)
