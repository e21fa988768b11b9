/*
 * Runs one fingerprint authentication backed by an Android Keystore AES key. startAuthentication
 * generates the key, initialises an encrypting cipher with it, hands the cipher to
 * FingerprintManagerCompat as a CryptoObject and then shows a FingerprintProgressDialog. Sensor
 * events are mirrored into the dialog's description and forwarded to the BiometricCallback held in
 * callback, which subclasses set. The dialog's cancel listener and dismissDialog both go through
 * cancelAuthentication, which subclasses may override to release extra state. The cipher is usable
 * only after initCipher has run, so the order of calls inside startAuthentication matters.
 */
package android.app

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.valdenia.customer.qr.R
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.support.v4.os.CancellationSignal

@TargetApi(Build.VERSION_CODES.M)
open class FingerprintAuthenticator(val context: Context) {
    private lateinit var cipher: Cipher
    private var keyStore: KeyStore? = null
    private var keyGenerator: KeyGenerator? = null
    private var cryptoObject: FingerprintManagerCompat.CryptoObject? = null
    private var progressDialog: FingerprintProgressDialog? = null
    /**
     * Replaced on each start and cleared by cancelAuthentication; when it is null the safe call
     * makes cancelling do nothing.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Stays null until a subclass sets it; every forward uses a safe call, so with no callback the
     * sensor events only update the dialog.
     */
    protected var callback: BiometricCallback? = null

    private var title: String? = null
    private var subtitle: String? = null
    /**
     * Read by showProgressDialog when the dialog opens, so it must be set before
     * startAuthentication to change the dialog's text.
     */
    private var description: String? = null
    private var negativeButtonText: String? = null

    protected fun setTitle(title: String?) {
        this.title = title
    }

    protected fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    protected fun setDescription(description: String?) {
        this.description = description
    }

    protected fun setNegativeButtonText(negativeButtonText: String?) {
        this.negativeButtonText = negativeButtonText
    }

    /**
     * Each call regenerates the key under the same alias. If the cipher cannot be initialised, it
     * shows no dialog and tells the callback that fingerprint is not available.
     */
    fun startAuthentication() {
        createKey()
        if (initCipher()) {
            // Wrapping the cipher lets the fingerprint service authorise the key, which was
            // generated with user authentication required.
            cryptoObject = FingerprintManagerCompat.CryptoObject(cipher)

            cancellationSignal = CancellationSignal()

            // Flags are 0 and the handler is null. Each callback below updates the dialog first
            // and then notifies callback, so a listener sees the dialog already changed.
            FingerprintManagerCompat.from(context).authenticate(
                cryptoObject,
                0,
                cancellationSignal,
                object : FingerprintManagerCompat.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence?,
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        // A null message becomes an empty string because the dialog and the
                        // callback take a non-null CharSequence.
                        val error = errString ?: ""
                        setDialogDescription(error)
                        callback?.onAuthenticationError(errorCode, error)
                    }

                    override fun onAuthenticationHelp(
                        helpCode: Int,
                        helpString: CharSequence?,
                    ) {
                        super.onAuthenticationHelp(helpCode, helpString)
                        val error = helpString ?: ""
                        setDialogDescription(error)
                        callback?.onAuthenticationHelp(helpCode, error)
                    }

                    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                        super.onAuthenticationSucceeded(result)
                        // dismissDialog also cancels the signal, which ends the session before
                        // onFinished runs.
                        dismissDialog()
                        callback?.onFinished()
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        // An unrecognised finger comes with no message, so a fixed string resource
                        // is shown instead.
                        val error = context.getString(R.string.biometric_failed)
                        setDialogDescription(error)
                        callback?.onAuthenticationFailed()
                    }
                },
                null,
            )

            // The dialog opens after authenticate has started. Even in a subclass this calls the
            // private showProgressDialog of this class, because private functions are not
            // overridden.
            showProgressDialog()
        } else {
            callback?.onStarted()
        }
    }

    protected open fun cancelAuthentication() {
        // Any throwable from cancel is swallowed and the signal is dropped, so a second call finds
        // null and does nothing, and a later start creates a fresh signal.
        try {
            cancellationSignal?.cancel()
            cancellationSignal = null
        } catch (error: Throwable) {
        }
    }

    private fun showProgressDialog() {
        // Builder.showDialog shows the dialog before returning it. Cancelling the dialog, which
        // its Cancel button does, stops the sensor and reports onCancelled.
        progressDialog = FingerprintProgressDialog.Builder(context).showDialog(description)
        progressDialog?.setOnCancelListener {
            cancelAuthentication()
            callback?.onCancelled()
        }
    }

    fun dismissDialog() {
        // This dispatches to the possibly overridden cancelAuthentication, so a subclass releases
        // its own state before the dialog closes.
        cancelAuthentication()
        progressDialog?.dismiss()
    }

    internal fun setDialogTitle(title: CharSequence) {
        progressDialog?.setTitle(title)
    }

    internal fun setDialogDescription(description: CharSequence) {
        progressDialog?.setDescription(description)
    }

    private fun createKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Obtain a reference to the Keystore using the standard Android keystore container identifier ("AndroidKeyStore")
                keyStore = KeyStore.getInstance("AndroidKeyStore")

                // load(null) initialises the Android keystore, which needs no input stream or
                // password.
                keyStore?.load(null)
            } catch (e: Exception) {
                throw RuntimeException("Failed to get AndroidKeyStore instance", e)
            }

            try {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            } catch (e: Exception) {
                throw RuntimeException("Failed to get KeyGenerator instance", e)
            }

            try {
                // Set the alias of the entry in Android KeyStore where the key will appear
                // and the constrains (purposes) in the constructor of the Builder
                keyGenerator?.init(
                    KeyGenParameterSpec
                        .Builder(
                            keyAlias,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                        ).setRandomizedEncryptionRequired(false)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build(),
                )

                keyGenerator?.generateKey()
            } catch (e: java.lang.Exception) {
                throw RuntimeException(e)
            }
        }
    }

    private fun initCipher(): Boolean {
        try {
            // The transformation must match the block mode and padding set in createKey, or init
            // raises a security exception and this returns false.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        } catch (e: GeneralSecurityException) {
            throw RuntimeException("Failed to get Cipher", e)
        }

        try {
            keyStore?.load(null)
            // If this returns false, startAuthentication reports onStarted instead of listening to
            // the sensor.
            val key = keyStore?.getKey(keyAlias, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: GeneralSecurityException) {
            return false
        }
    }

    companion object {
        /**
         * Created once per process when the companion object is first loaded, so every instance in
         * one run shares the alias.
         */
        private val keyAlias: String = UUID.randomUUID().toString()
    }
}
