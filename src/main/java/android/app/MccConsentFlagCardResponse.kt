/*
 * Gson fills headerResp and the optional CardSelection, and reading headerResp throws if it was
 * never set.
 */
package android.app

import com.google.gson.annotations.SerializedName

class MccConsentFlagCardResponse : BaseResponse<CardSelection>() {
    @SerializedName("headerResp") lateinit var headerResp : HeaderResponse
    @SerializedName("consentFlagCardResp") var consentFlagCardResp : CardSelection? = null
}
