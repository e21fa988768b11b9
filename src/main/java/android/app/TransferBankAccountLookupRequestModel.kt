/*
 * Request body for a bank account lookup, serialized by Gson under the JSON names in its
 * annotations and extending UserInfo. It is wrapped by both the actual-account lookup request and
 * the internal lookup request.
 */
package android.app

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an empty instance can be built. transferType defaults to
 * "transferAccount", and ewalletId is a val, so it is fixed once constructed.
 */
data class TransferBankAccountLookupRequestModel(@SerializedName("accountFromInfo")
                                                  var accountFromInfo: AccountFromInfoModel? = null,
                                                  @SerializedName("accountToInfo")
                                                  var accountToInfo : AccountToInfoModel? = null,
                                                  @SerializedName("amount")
                                                  var amount: String? = null,
                                                  @SerializedName("transferType")
                                                  var transferType: String = "transferAccount",
                                                  @SerializedName("ewalletID")
                                                  val ewalletId: String? = null
) : UserInfo()
