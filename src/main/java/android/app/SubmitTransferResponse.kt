/*
 * Wraps the submit-transfer result for Gson: submitTransferResp may be null, while headerResp is
 * declared non-null. The no-argument constructor gives a null payload and a new HeaderResponse.
 * Equals, hashCode and toString use only these two properties, and a null payload hashes as 0.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class SubmitTransferResponse(
        @SerializedName("submitTransferResp")
        val submitTransferResp: SubmitTransferResponseModel?,
        @SerializedName("headerResp")
        val headerResp: HeaderResponse
) : BaseResponse<SubmitTransferResponseModel>() {

        constructor() : this(null, HeaderResponse())

        override fun equals(other: Any?): Boolean =
                this === other || other is SubmitTransferResponse &&
                        submitTransferResp == other.submitTransferResp &&
                        headerResp == other.headerResp

        override fun hashCode(): Int {
                var result = submitTransferResp?.hashCode() ?: 0
                result = 31 * result + headerResp.hashCode()
                return result
        }

        override fun toString(): String = "SubmitTransferResponse(submitTransferResp=$submitTransferResp, headerResp=$headerResp)"
}
