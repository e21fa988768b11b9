package android.app

import com.google.gson.annotations.SerializedName

/**
 * @property walletRefId ได้จาก GenBenefitQRService
 */
data class PullingGWalletNotificationSubmitRequestModel(
    @SerializedName("walletRefId") var walletRefId: String? = ""
): UserInfo()
