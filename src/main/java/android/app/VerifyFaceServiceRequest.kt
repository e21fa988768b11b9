package android.app

import com.google.gson.annotations.SerializedName

data class VerifyFaceServiceRequest(
    @SerializedName("content")
    private val faceVerificationReq: VerifyFaceServiceRequestModel?,
    @SerializedName("headerReq")
    private var headerReq: RequestHeader = RequestHeader(listenerId = listenerId)

) : ApiParams() {
    override fun createHeader(): RequestHeader = headerReq
    companion object {
        /**
         * The default header carries this fixed listener id unless the caller passes another
         * header.
         */
        private val listenerId: String = "VerifyFaceService"
    }
}
