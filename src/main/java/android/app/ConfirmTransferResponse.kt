/*
 * Wraps the confirm-transfer result for Gson: the payload under confirmTransferResp may be null,
 * while headerResp is declared non-null. The no-argument constructor yields a null payload with a
 * fresh HeaderResponse, and equals, hashCode and toString combine just these two properties.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfirmTransferResponse(
        @SerializedName("confirmTransferResp")
        val confirmTransferResp: ConfirmTransferResponseModel?,
        @SerializedName("headerResp")
        val headerResp: HeaderResponse
) : BaseResponse<ConfirmTransferResponseModel>() {

        constructor() : this(null, HeaderResponse())

        override fun equals(other: Any?): Boolean =
                this === other || other is ConfirmTransferResponse &&
                        confirmTransferResp == other.confirmTransferResp &&
                        headerResp == other.headerResp

        override fun hashCode(): Int {
                var result = confirmTransferResp?.hashCode() ?: 0
                result = 31 * result + headerResp.hashCode()
                return result
        }

        override fun toString(): String = "ConfirmTransferResponse(confirmTransferResp=$confirmTransferResp, headerResp=$headerResp)"
}
