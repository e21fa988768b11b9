/*
 * Student-loan info reply: a HeaderResponse and the payload read from the content key.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetStudentLoanInfoResponse (
    @SerializedName("headerResp")
    var headerResp: HeaderResponse,
    @SerializedName("content")
    var contentResponse: GetStudentLoanInfoResponseModel
): BaseResponse<GetStudentLoanInfoResponseModel>()
