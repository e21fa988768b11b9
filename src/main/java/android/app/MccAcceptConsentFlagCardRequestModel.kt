/*
 * Holds the terms version, card type and card number for a consent acceptance, extending UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccAcceptConsentFlagCardRequestModel(

    @SerializedName("versionTC") val versionTC : String? = null,
    @SerializedName("cardType" ) val cardType  : String? = null,
    @SerializedName("cardNo"   ) val cardNo    : String? = null

):UserInfo() {

}
