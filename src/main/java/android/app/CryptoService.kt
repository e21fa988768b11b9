/*
 * Encrypts and decrypts strings with AES under a caller-supplied key, and encrypts short values
 * with an RSA public key read from the app's assets. Outputs are Base64 text, and decrypt expects
 * Base64 input. The RSA key is parsed once, on the first encryptWithPublicKey call, and reused
 * after that. Ciphers are built fresh on every call, so calls share no cipher state.
 * generateRandomKey yields ASCII keys whose UTF-8 byte length equals its argument, and callers use
 * these as AES keys.
 */
package android.app

import android.content.Context
import android.os.Build
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Base64
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.spec.X509EncodedKeySpec
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

/*
 * Service encrypt/decrypt data with AES and encrypt with RSA public key
 * */
open class CryptoService(private val context: Context) {

    /**
     * Lazy, so the asset is only read when the RSA path first needs it. A missing or malformed
     * asset therefore surfaces as an exception from that first call.
     */
    private val publicKey by lazy {
        readPublicKey()
    }

    private fun readPublicKey(): PublicKey {
        // Strips the PEM BEGIN/END markers, leaving the Base64 body that is decoded into X.509 key
        // bytes below.
        val keyPattern = Pattern.compile("-+(BEGIN|END) PUBLIC KEY-+")
        val publicKeyText = context.assets.open("public_merchant_key.pem").bufferedReader().use { it.readText() }
        val publicKeyPEM = keyPattern.matcher(publicKeyText).replaceAll("")

        val publicKeyBytes = Base64.decode(publicKeyPEM.toByteArray(Charsets.UTF_8))
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKeySpec = X509EncodedKeySpec(publicKeyBytes)
        return keyFactory.generatePublic(publicKeySpec)

    }

    /**
     * Encrypts the UTF-8 bytes of plainData and returns the ciphertext as Base64 text; decrypt
     * reverses this with the same key.
     */
    fun encrypt(plainData: String, encryptionKey: String): String {
        val cipher = createAesCipher(Cipher.ENCRYPT_MODE, encryptionKey)
        return String(
            Base64.encode(cipher.doFinal(plainData.toByteArray())), Charsets.UTF_8)
            .replace("(\\r|\\n|\\r\\n)+", "")
    }

    /**
     * Expects Base64 of AES ciphertext made under the same key; a wrong key or corrupted input
     * makes doFinal throw, typically BadPaddingException.
     */
    fun decrypt(encryptData: String, encryptionKey: String): String {
        val plainText = Base64.decode(encryptData)
        val cipher = createAesCipher(Cipher.DECRYPT_MODE, encryptionKey)
        return String(cipher.doFinal(plainText), Charsets.UTF_8)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Prepends salt to plainData before RSA encryption. The loop body runs exactly once, so the
     * result is Base64 of a single PKCS#1 ciphertext. PKCS#1 v1.5 limits plaintext to the key size
     * in bytes minus 11, e.g. 245 bytes for a 2048-bit key.
     */
    fun encryptWithPublicKey(plainData: String, salt: String): String {
        val cipher = createRsaCipher(Cipher.ENCRYPT_MODE, this.publicKey)
        var tmp = plainData

        for (time in 0 until 1) {
            tmp = String(Base64.encode(cipher.doFinal("$salt$tmp".toByteArray())))
        }

        return tmp.replace("(\\r|\\n|\\r\\n)+", "");
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        NoSuchPaddingException::class
    )
    private fun createAesCipher(cipherMode: Int, encryptionKey: String): Cipher {
        // Adding an already installed provider does nothing, so repeating this on every call is
        // harmless. It has to run before the "BC" lookup used on older releases.
        Security.addProvider(BouncyCastleProvider()) // Load the Bouncy Castle provider
        // The key string's UTF-8 bytes become the AES key, so they must be 16, 24 or 32 bytes
        // long; generateRandomKey(16) gives 16 bytes, i.e. AES-128.
        val secretKey = SecretKeySpec(encryptionKey.toByteArray(Charsets.UTF_8), "AES")
        // From Android P the default provider serves the PKCS5 name, while earlier releases ask
        // Bouncy Castle for PKCS7. With AES's 16-byte blocks both paddings produce identical
        // bytes, so output from either branch decrypts on the other.
        val cipher: Cipher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Cipher.getInstance("AES/ECB/PKCS5Padding")
        } else {
            Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
        }

        cipher.init(cipherMode, secretKey)
        return cipher
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun createRsaCipher(cipherMode: Int, key: PublicKey): Cipher {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(cipherMode, key)
        return cipher
    }

    /**
     * Each character is drawn independently from source at a uniformly random index from
     * SecureRandom; length 0 returns an empty string.
     */
    fun generateRandomKey(length: Int): String {
        val random = SecureRandom()
        val sb = StringBuilder(length)
        for (i in 0 until length) {
            sb.append(source[random.nextInt(source.size)])
        }
        return sb.toString()
    }

    companion object {
        // Characters used to build random session keys
        private val source = "0123456789abcdefghijklmnopqrstwxyzABCDEFGHIJAKLMNOPQRSTWXYZ".toCharArray()
    }
}
