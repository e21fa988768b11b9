package android.app

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Checks the device the app runs on for signs of root. Each check looks only at this device:
 * build tags, files at the paths a rooted Android system uses, installed root managers and the
 * mount table.
 */
class RootDetector(private val context: Context) {

    private val binaryPaths = listOf(
        "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
        "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/", "/su/bin/"
    )

    private val rootPackages = listOf(
        "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
        "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root"
    )

    private val rootFiles = listOf(
        "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/system/etc/init.d/99SuperSUDaemon",
        "/data/adb/magisk", "/sbin/.magisk", "/cache/.disable_magisk", "/dev/com.koushikdutta.superuser.daemon/"
    )

    // A release build is signed with release keys; test-keys means a self-built or modified system.
    fun isTestKeysBuild(): Boolean = Build.TAGS?.contains("test-keys") == true

    fun hasSuBinary(): Boolean = hasBinary("su")

    fun hasBusyBoxBinary(): Boolean = hasBinary("busybox")

    fun hasRootManagementApp(): Boolean = rootPackages.any { isInstalled(it) }

    fun hasRootFiles(): Boolean = rootFiles.any { File(it).exists() }

    // The system partition is read-only on a stock device.
    fun hasRwSystemMount(): Boolean {
        val mounts = File("/proc/mounts")
        if (!mounts.canRead()) return false
        return try {
            mounts.readLines().any { line ->
                val parts = line.split(" ")
                parts.size > 3 && (parts[1] == "/system" || parts[1] == "/") &&
                        parts[0] != "rootfs" && parts[3].split(",").contains("rw") && File("/system/build.prop").exists()
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun hasBinary(name: String): Boolean = binaryPaths.any { File(it + name).exists() }

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
