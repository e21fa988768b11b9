/*
 * Holds the payment-options reply. Content is null unless supplied, and the header defaults to a
 * fresh HeaderResponse.
 */
package android.app

import com.google.gson.annotations.SerializedName

class GetPaymentOptionsResponse(
    @SerializedName("content")
    val content: GetPaymentOptionsResponseModel? = null,

    @SerializedName("headerResp")
    val headerResponse: HeaderResponse = HeaderResponse()
) : BaseResponse<GetPaymentOptionsResponseModel>()
