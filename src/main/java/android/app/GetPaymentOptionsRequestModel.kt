/*
 * Holds the query fields for payment options, all private, each defaulting to an empty string and
 * serialized under its annotated key.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetPaymentOptionsRequestModel(
    @SerializedName("acctNo")
    private val acctNo: String = "",

    @SerializedName("citizenId")
    private val citizenId: String = "",

    @SerializedName("compcode")
    private val compcode: String = ""
) : UserInfo()
