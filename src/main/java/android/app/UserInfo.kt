/*
 * Holds userId, appId and uuId for Gson serialization. Each defaults at construction from
 * SecureConfig or ServiceLocator, and only userId has a setter afterwards.
 */
package android.app

import com.google.gson.annotations.SerializedName

open class UserInfo(
    @SerializedName("userId")
    private var userId:String? = SecureConfig.getString("com.valdenia.customer.qr.CachedUserID"),
    @SerializedName("appId")
    private var appId:String? = ServiceLocator.getAppId(),
    @SerializedName("uuId")
    private var uuId:String? = ServiceLocator.getUuId()
) {
    fun setUserId(userId:String?) {
        this.userId = userId
    }
}
