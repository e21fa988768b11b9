/*
 * Carries the fields of a standard transfer submission (source and target account or card, amount,
 * both currency codes, mccAmount and transferType) as a Gson-annotated value whose JSON keys match
 * the property names, and extends UserInfo. Every field is nullable, and only transferType
 * defaults to an empty string instead of null.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class StandardTransferSubmitRequestModel (
    @SerializedName("fromAccount")
    val fromAccount: String? = null,
    @SerializedName("fromAccountType")
    val fromAccountType: String? = null,
    @SerializedName("toAccount")
    val toAccount: String? = null,
    @SerializedName("toAccountType")
    val toAccountType: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("fromAccountCurrencyCode")
    val fromAccountCurrencyCode: String? = null,
    @SerializedName("toAccountCurrencyCode")
    val toAccountCurrencyCode: String? = null,
    @SerializedName("mccAmount")
    val mccAmount: String? = null,
    @SerializedName("transferType")
    val transferType: String? = "",
    @SerializedName("toCardNo")
    val toCardNo: String? = null,
    @SerializedName("toCardType")
    val toCardType: String? = null
):UserInfo()
