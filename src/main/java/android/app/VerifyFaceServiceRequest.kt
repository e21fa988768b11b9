/*
 * Pairs optional verification content with a header. If no header is passed, it is built from the
 * companion's fixed listener id, and createHeader returns whichever header is held.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class VerifyFaceServiceRequest(
    @SerializedName("content")
    private val faceVerificationReq: VerifyFaceServiceRequestModel?,
    @SerializedName("headerReq")
    private var headerReq: HeaderRequest = HeaderRequest(listenerId = listenerId)

) : BaseRequest() {
    override fun createHeader(): HeaderRequest = headerReq
    companion object {
        private val listenerId: String = "VerifyFaceService"
    }
}
