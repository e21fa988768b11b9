/*
 * Sends a card number and PIN, serialised as cardNo and mobilePin. toString prints asterisks in
 * place of the PIN, so its text form shows only the card number.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ValidatePinPracharatRequestModel(@SerializedName("mobilePin") private val pin: String?,
                                   @SerializedName("cardNo") private val cardNo: String?) {

    override fun toString(): String {
        return "ValidatePinPracharathRequestModel(pin=****, cardNo=$cardNo)"
    }
}
