/*
 * Holds the card and account fields for registering an account card. Every field is a nullable
 * String that defaults to null, and toString prints all four, including the private accountNoSOF.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class MccRegisterAccountRequestModel(
    @SerializedName("cardNo")
    val cardNo: String? = null,

    @SerializedName("cardType")
    val cardType: String? = null,

    @SerializedName("accountOfCardNo")
    val accountOfCardNo: String? = null,

    @SerializedName("accountNoSOF")
    private val accountNoSOF: String? = null
) : UserInfo() {
    override fun toString(): String {
        return "MccRegisterAccountRequestModel(cardNo=$cardNo, cardType=$cardType, accountOfCardNo=$accountOfCardNo, accountNoSOF=$accountNoSOF)"
    }

}
