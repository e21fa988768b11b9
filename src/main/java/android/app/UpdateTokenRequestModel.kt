/*
 * Token payload; enableToken defaults to true unless a caller passes otherwise.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class UpdateTokenRequestModel(

    @SerializedName("fcmToken")
    private val fcmToken: String?,

    @SerializedName("enableToken")
    private val enableToken: Boolean? = true

) : UserInfo()
