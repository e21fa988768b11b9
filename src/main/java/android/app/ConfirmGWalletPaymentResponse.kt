/*
 * Response class whose only field of its own is the headerResp header, read by Gson.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class ConfirmGWalletPaymentResponse(@SerializedName("headerResp") var headerResp: HeaderResponse) :
    BaseResponse<Any>() {
}
