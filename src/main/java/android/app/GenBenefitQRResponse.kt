/*
 * Reply to QR generation that pairs the response header with the QR result model.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GenBenefitQRResponse(
    @SerializedName("headerResp") var headerResp: HeaderResponse,
    @SerializedName("content") var content: GenBenefitQRResponseModel,
): BaseResponse<GenBenefitQRResponseModel>()
