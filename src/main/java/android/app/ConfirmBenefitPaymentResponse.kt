/*
 * Reply to a payment confirmation that carries only a response header.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfirmBenefitPaymentResponse(
    @SerializedName("headerResp") var headerResp: HeaderResponse
) : BaseResponse<Any>()
