/*
 * Request body for PIN validation that Gson serialises as a validatePinReq object plus a headerReq
 * object. The secondary constructor builds both from a card number and a PIN, with the service
 * name fixed.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidatePinPracharatRequest(@SerializedName("validatePinReq") private var validatePinReq: ValidatePinPracharatRequestModel,
                              @SerializedName("headerReq") private var headerReq: HeaderRequest) : BaseRequest() {

    /**
     * Returns the stored header instead of building a new one on each call.
     */
    override fun createHeader() : HeaderRequest {
        return headerReq
    }

    constructor(cardNo: String?, pin: String?) : this(
            ValidatePinPracharatRequestModel(
                    pin = pin,
                    cardNo = cardNo),
            HeaderRequest(serviceName = "ValidatePinService"))

    override fun toString(): String {
        // The PIN does not appear here because the request model's own toString masks it.
        return "ValidatePinPracharathRequest(validatePinReq=$validatePinReq, headerReq=${createHeader()})"
    }
}
