/*
 * Request body for an internal bank transfer submission. transferType defaults to
 * "transferAccount" and is private, so only the constructor can change it, but it is still sent in
 * the JSON.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class TransferBankSubmitServiceRequestModel(
    @SerializedName("amount")
    val amount: Float? = null,
    @SerializedName("transferType")
    private var transferType: String = "transferAccount",
    @SerializedName("accountToInfo")
    val accountToInfo: AccountToInfoModel? = null,
    @SerializedName("accountFromInfo")
    val accountFromInfo: AccountFromInfoModel? = null
) : UserInfo()
