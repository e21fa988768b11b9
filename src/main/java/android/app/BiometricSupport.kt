/*
 * Answers device checks for fingerprint sign-in: the Android version, a secure lock screen, the
 * runtime permission, sensor hardware and enrolled fingerprints. isFingerprintReady combines the
 * last four into one answer.
 */
package android.app

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat

@SuppressLint("MissingPermission", "InlinedApi")
object BiometricSupport {
    fun isAndroidPOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isMarshmallowOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isKeyguardSecure(context: Context): Boolean {
        // A missing keyguard service, or one that is not a KeyguardManager, counts as not secure.
        return (context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardSecure
            ?: false
    }

    fun isHardwareDetected(context: Context): Boolean = FingerprintManagerCompat.from(context).isHardwareDetected

    fun hasEnrolledFingerprints(context: Context): Boolean {
        val manager = FingerprintManagerCompat.from(context)
        // Any exception from the query is read as no enrolled fingerprints.
        return try {
            manager.hasEnrolledFingerprints()
        } catch (error: Exception) {
            false
        }
    }

    /**
     * API 28 and later checks USE_BIOMETRIC, while API 27 and earlier check USE_FINGERPRINT.
     */
    fun hasFingerprintPermission(context: Context): Boolean =
        (
            ActivityCompat.checkSelfPermission(
                context,
                if (Build.VERSION.SDK_INT >= 28) Manifest.permission.USE_BIOMETRIC else Manifest.permission.USE_FINGERPRINT,
            ) ==
                PackageManager.PERMISSION_GRANTED
        )

    /**
     * && stops at the first false, so without a secure lock the fingerprint service is never
     * queried.
     */
    fun isFingerprintReady(context: Context): Boolean =
        isKeyguardSecure(context) &&
            hasFingerprintPermission(context) &&
            isHardwareDetected(context) &&
            hasEnrolledFingerprints(context)
}
