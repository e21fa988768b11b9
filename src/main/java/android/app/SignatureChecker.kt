/*
 * Judges an install genuine only when all four checks pass: the Play Store is the installer; the
 * data directory is one of three known prefixes plus the package name; there is at least one
 * signing-certificate hash; and every hash equals the key from JNIProvider. The hashes are SHA-1
 * hex strings taken from the package's signing info, read through the API suited to the SDK level.
 * Any failure while reading them yields an empty list, which fails the check.
 */
package android.app

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.valdenia.customer.qr.data.JNIProvider
import java.security.MessageDigest

object SignatureChecker {

    fun isGenuineInstall(context: Context): Boolean {
        val expectedHashes = getSignatureHashes(context)
        val isFromStore = isInstalledFromPlay(context)

        // Hashes are computed first in every case. The && chain then short-circuits, so the
        // data-directory and key checks run only after the installer check passes.
        return isFromStore && hasValidDataDir(context) && expectedHashes.isNotEmpty() && expectedHashes.all {
            matchesEnvironment(
                it
            )
        }
    }

    /**
     * The installer is looked up for the fixed package name, not context.packageName. A null
     * installer makes the comparison null, which is not 0, so the result is false.
     */
    fun isInstalledFromPlay(context: Context): Boolean {
        val installer = context.packageManager.getInstallerPackageName(
            "com.valdenia.customer.qr"
        )
        return installer?.compareTo("com.android.vending") == 0
    }

    private fun hasValidDataDir(context: Context): Boolean {
        val installedDataDir = context.applicationInfo.dataDir
        // Both the context's own data directory and the one looked up by package name must match a
        // known prefix.
        val expectedDataDir = context.packageManager.getPackageInfo(
            "com.valdenia.customer.qr", PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES
        ).applicationInfo.dataDir

        // Adding or removing a prefix in knownDataDirs makes this method always return false.
        if (knownDataDirs.size != 3) {
            return false
        }

        val isValidInstalled = knownDataDirs.any {
            // The prefix must be at most 13 characters ("/data/user/0/" is exactly 13), and prefix
            // plus package name must equal the directory exactly, e.g.
            // "/data/data/com.valdenia.customer.qr".
            it.length <= 13 && it + "com.valdenia.customer.qr" == installedDataDir
        }
        val isValidExpected = knownDataDirs.any {
            it.length <= 13 && it + "com.valdenia.customer.qr" == expectedDataDir
        }

        return isValidInstalled && isValidExpected
    }

    private val knownDataDirs = arrayListOf(
        "/data/user/0/",
        "/data/data/",
        "/data/app/",
    )

    // Get SHA1 hashes of signing certificates
    private fun getSignatureHashes(context: Context): List<String> {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo =
                    context.packageManager.getPackageInfo(
                        context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                    ).signingInfo

                if (signingInfo.hasMultipleSigners()) {
                    // Signed with multiple certificates; check all signatures for this package.
                    signingInfo.apkContentsSigners.map { sha1Hex(it.toByteArray()) }
                } else {
                    // Has only one signer; check its signing certificate history.
                    signingInfo.signingCertificateHistory.map { sha1Hex(it.toByteArray()) }
                }
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNATURES
                ).signatures.map { sha1Hex(it.toByteArray()) }
            }
        } catch (e: Exception) {
            emptyList() // Sadly can't do much here
        }
    }

    private fun sha1Hex(bytes: ByteArray): String {
        // In standard Java providers, "SHA" is an alias for SHA-1.
        val messageDigest = MessageDigest.getInstance("SHA")
        messageDigest.update(bytes)

        return messageDigest.digest().toHex()
    }

    private fun matchesEnvironment(hash: String): Boolean {
        // The flag is true only for UAT builds
        val key = JNIProvider().getKeyFor("PRODUCTION" == "UAT")
        // Surrounding whitespace on either side is ignored. Because every hash is compared with
        // the same key, the check passes only if all hashes are identical to it.
        return key.trim() == hash.trim()
    }
}
