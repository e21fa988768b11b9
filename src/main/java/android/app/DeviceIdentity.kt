/*
 * Returns the app ID and UUID kept in SecureConfig, creating and storing a new one when the cached
 * value is empty, so later calls reuse it.
 */
package android.app

import android.annotation.SuppressLint
import java.util.UUID

@SuppressLint("WifiManagerLeak", "HardwareIds")
class DeviceIdentity(private val network: NetworkInfo) {

    fun getAppId(): String {
        val cachedAppId = SecureConfig.getString("com.valdenia.customer.qr.CachedAppID")
        return if (cachedAppId.isEmpty()) generateAppId() else cachedAppId
    }

    fun getUuid(): String {
        val cachedUuid = SecureConfig.getString("com.valdenia.customer.qr.CachedUUID")
        return if (cachedUuid.isEmpty()) generateUuid() else cachedUuid
    }

    fun generateUuid(): String {
        return UUID.randomUUID().toString().also { uuid ->
            SecureConfig.putString("com.valdenia.customer.qr.CachedUUID", uuid)
        }
    }

    /**
     * Gets its 56-character random string through ServiceLocator, so it throws until build() has
     * installed the real provider.
     */
    fun generateAppId(): String =
        ServiceLocator.Code.randomString(56)
            .also { str ->
                SecureConfig.putString("com.valdenia.customer.qr.CachedAppID", str)
            }

}
