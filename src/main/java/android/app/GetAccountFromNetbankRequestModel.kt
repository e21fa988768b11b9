/*
 * Payload with the nullable netbank user and CIF, extending UserInfo.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GetAccountFromNetbankRequestModel(

    @SerializedName("netbankUser")
    private var netbankUser: String?,

    @SerializedName("netbankCustCIF")
    private var netbankCustCIF: String?

) : UserInfo()
