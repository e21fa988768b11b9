/*
 * Request body for confirming an internal bank transfer. It carries the reference number, both
 * accounts, amount, fee, security method and card, and Gson serializes it along with the fields
 * inherited from UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankInternalConfirmServiceRequestModel @JvmOverloads constructor(
    @SerializedName("retrievalRefNo")
    var retrievalRefNo : String? = null,
    @SerializedName("accountToInfo")
    var accountToInfo : AccountToInfoModel? = null,
    @SerializedName("accountFromInfo")
    var accountFromInfo : AccountFromInfoModel? = null,
    @SerializedName("securityMethod")
    var securityMethod: String? = null,
    @SerializedName("amount")
    var amount : Float? = null,
    @SerializedName("feeAmt")
    var feeAmt : Float? = null,
    @SerializedName("transferType")
    var transferType : String = "transferAccount",
    @SerializedName("card")
    var card : String? = null,
    @SerializedName("ewalletID")
    var ewalletId: String? = null
) : UserInfo()
