/*
 * Binds the content and headerResp JSON keys to mutable properties of a BaseResponse typed to
 * VerifyFaceServiceResponseModel.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyFaceServiceResponse(
    @SerializedName("content")
    var faceVerificationResp: VerifyFaceServiceResponseModel?,

    @SerializedName("headerResp")
    var headerResp: HeaderResponse
) : BaseResponse<VerifyFaceServiceResponseModel>()
