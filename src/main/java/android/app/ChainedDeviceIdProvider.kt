/*
 * Picks one device id by trying four sources in turn. It uses the first usable one and falls back
 * to ServiceLocator's id when the others fail.
 */
package android.app

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import timber.log.Timber

object ChainedDeviceIdProvider {

    // "0000000000000000" marks an unavailable id; fall through to the next source
    fun getDeviceId(context: Context): String {
        // Order is hardware serial, then Android ID, then the file-stored id, then the fallback.
        // For example, if the serial is unavailable and the Android ID is readable, the Android ID
        // is returned.
        return getHardwareId().takeIf { it != "0000000000000000" }
            ?: getAndroidId(context).takeIf { it != "0000000000000000" }
            ?: getFileDeviceId().takeIf { it.isNotBlank() }
            ?: ServiceLocator.getFallbackId()
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String {
        return try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            // The exception is logged and the sentinel returned, so getDeviceId moves on to the
            // next source.
            Timber.e(e)
            "0000000000000000"
        }
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getHardwareId(): String {
        return try {
            DeviceIdProvider.getDeviceId()
        } catch (e: Exception) {
            Timber.e(e)
            "0000000000000000"
        }
    }

    fun getFileDeviceId(): String {
        return try {
            // A failure here gives "", which the isNotBlank check skips.
            SecureStorage().readQrDirectory()
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }
}
