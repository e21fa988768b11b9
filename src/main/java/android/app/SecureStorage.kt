/*
 * Keeps a persistent random identifier in a folder on external storage. On the first read it
 * creates the folder and writes a file named by a random UUID, holding another random UUID
 * encrypted with AES-CBC. Each read then decrypts the first file listed. The AES key comes from
 * PBKDF2 over IV_KEY, which also serves as the IV, so encryption and decryption derive the same
 * key and IV. Public methods catch exceptions and return an empty string.
 */
package android.app

import android.os.Build
import android.os.Environment
import com.valdenia.customer.qr.data.JNIProvider
import java.io.File
import java.io.FileWriter
import java.nio.charset.Charset
import java.security.Security
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Base64

class SecureStorage {

    private fun createCipher(): Cipher {
        // Runs on every call; addProvider changes nothing and returns -1 once a provider with that
        // name is installed.
        Security.addProvider(BouncyCastleProvider())
        // Android 9 restricts requesting such algorithms from the platform's BC provider by name,
        // so from P the default provider is chosen.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Cipher.getInstance("AES/CBC/PKCS7Padding")
        } else {
            Cipher.getInstance("AES/CBC/PKCS7Padding", "BC")
        }
    }

    fun encryptString(uuid: String): String {
        return try {
            val cipher = createCipher()
            cipher.init(
                Cipher.ENCRYPT_MODE,
                deriveKey(),
                IvParameterSpec(IV_KEY.toByteArray())
            )
            // Base64 keeps the result as text: a 36-byte UUID pads to 48 bytes of ciphertext,
            // giving 64 characters.
            Base64.toBase64String(cipher.doFinal(uuid.toByteArray()))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun decryptString(data: String): String {
        return try {
            val cipher = createCipher()
            cipher.init(
                Cipher.DECRYPT_MODE,
                deriveKey(),
                IvParameterSpec(IV_KEY.toByteArray())
            )
            // A wrong key, altered data or bad Base64 throws here and yields an empty string.
            String(cipher.doFinal(Base64.decode(data.toByteArray())), Charset.defaultCharset())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun deriveKey(): SecretKey {
        val secret = SecretKeyFactory
            .getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(IV_KEY.toCharArray(), IV_KEY.toByteArray(), 1324, 256))
        return SecretKeySpec(secret.encoded, "AES")
    }

    fun readQrDirectory(): String {
        return try {
            val path = "${Environment.getExternalStorageDirectory()}/com.valdenia.customer.qr"
            val dir = File(path)
            if (dir.exists() && dir.isDirectory) {
                readDirectoryContent(dir)
            } else {
                // Creates only the last folder level; if that fails, listFiles later returns null
                // and the read ends in an empty string.
                dir.mkdir()
                readDirectoryContent(dir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun writeRandomFile(path: String) {
        // The file name and the encrypted content are two separate random UUIDs.
        val file = File(path, UUID.randomUUID().toString())
        try {
            val encrypted = encryptString(UUID.randomUUID().toString())
            // Throwing sends control to the catch, which deletes the file if it was created.
            if (encrypted.isEmpty()) throw IllegalStateException("Encryption returned no data")
            val writer = FileWriter(file)
            writer.use {
                writer.append(encrypted.replace("(\\r|\\n|\\r\\n)+", ""))
                writer.flush()
                writer.close()
            }
        } catch (e: Exception) {
            file.delete()
            e.printStackTrace()
        }
    }

    fun readDirectoryContent(fileDir: File): String {
        return try {
            val fileList = fileDir.listFiles()
            // A new file is written only for an empty or unlistable folder, so an existing
            // identifier is reused on later reads.
            if (!fileList.isNullOrEmpty()) {
                decryptFirstFile(fileList)
            } else {
                writeRandomFile(fileDir.path)
                // Lists again to pick up the new file; if writing failed, the result is an empty
                // string.
                decryptFirstFile(fileDir.listFiles())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun decryptFirstFile(files: Array<File>): String {
        return if (files.isNotEmpty()) {
            // Only the first entry listFiles returns is read; other files in the folder are
            // ignored.
            SecureStorage().decryptString(files[0].readText())
        } else {
            ""
        }
    }

    companion object {
        // Native key, used as password, salt and IV alike
        private val IV_KEY: String by lazy { JNIProvider().getTertiaryKey() }
    }
}
