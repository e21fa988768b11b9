package android.app

import com.google.gson.annotations.SerializedName

/**
 * @property walletRefId ได้จาก GenBenefitQRService
 */
data class PullingBenefitNotificationSubmitRequestModel(
    @SerializedName("walletRefId") var walletRefId: String? = ""
): UserInfo()
