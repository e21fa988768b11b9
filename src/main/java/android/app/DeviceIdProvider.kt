package android.app

import android.annotation.SuppressLint
import android.os.Build

/**
 * Hardware serial of the device; "0000000000000000" when the platform does not give one out.
 */
object DeviceIdProvider {

    @SuppressLint("HardwareIds", "MissingPermission")
    @Suppress("DEPRECATION")
    fun getDeviceId(): String {
        val serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) try { Build.getSerial() } catch (e: SecurityException) { null } else Build.SERIAL
        return serial?.takeIf { it.isNotBlank() && it != Build.UNKNOWN } ?: "0000000000000000"
    }
}
