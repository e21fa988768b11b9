/*
 * Keeps app settings in private SharedPreferences. CryptoService encrypts both the entry name and
 * the value under a primary key from JNIProvider. Typed put methods turn values into strings
 * before encrypting. Typed getters decrypt and parse, and fall back to the caller's default when
 * an entry is missing, unreadable or unparsable. The WhatsNew key is routed to its own preferences
 * file. The Firebase methods also keep a second copy of a value, encrypted under a secondary key.
 */
package android.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.valdenia.customer.qr.data.JNIProvider
import timber.log.Timber

class SecureConfig {
    companion object Code {
        /**
         * Each key is fetched from JNIProvider once, on first use. The default lazy mode is
         * synchronized, so concurrent first calls compute it only a single time.
         */
        private val encryptionKeyLazy: Lazy<String> = lazy {
            JNIProvider().getPrimaryKey()
        }
        private val fireBaseKeyLazy: Lazy<String> = lazy {
            JNIProvider().getSecondaryKey()
        }
        /**
         * Built on first use from ServiceLocator.getContext(), so that context must be ready before
         * any read or write.
         */
        private val cryptoServiceLazy: Lazy<CryptoService> = lazy {
            CryptoService(ServiceLocator.getContext())
        }

        /**
         * Unlike the other getters, this reads the plain entry name and returns the stored value
         * without decrypting it.
         */
        fun getLanguage(defaultLanguage: String) : String {
            val retVal = getPreferences().getString("com.valdenia.customer.qr.CachedLanguage", null)
            return retVal ?: defaultLanguage
        }

        fun getString(key: String, defaultValue: String = ""): String {
            return get(key) ?: defaultValue
        }

        fun putString(key: String, value: String){
            put(key, value)
        }

        /**
         * For example, putInt("k", 42) stores an encrypted "42", which reads back as 42. A stored
         * value that is not a number yields defaultValue.
         */
        fun getInt(key: String, defaultValue: Int): Int {
            return get(key)?.toIntOrNull() ?: defaultValue
        }

        fun putInt(key: String, value: Int?){
            put(key, value)
        }

        fun getLong(key: String, defaultValue: Long = 0L): Long {
            return get(key)?.toLongOrNull() ?: defaultValue
        }

        fun putLong(key: String, value: Long?){
            put(key, value)
        }

        /**
         * toBoolean is true only for "true", in any case. Any other stored text gives false rather
         * than defaultValue, and only a missing or unreadable entry gives the default.
         */
        fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
            return get(key)?.toBoolean() ?: defaultValue
        }

        fun putBoolean(key: String, value: Boolean?){
            put(key, value)
        }

        /**
         * Removes the entry from the main file only, so the WhatsNew entry, which lives in its own
         * file, is not reached by this method.
         */
        fun delete(key: String){
            val encryptedKey = getCryptoService().encrypt(key, getEncryptionKey())
            getEditor().remove(encryptedKey).apply()
        }

        /**
         * Wipes the main file only; the WhatsNew file and its entry are left in place.
         */
        fun clear(){
            getEditor().clear().apply()
        }

        /**
         * A null value becomes a null string, and putString treats null as removing the entry. Any
         * exception is logged and swallowed, and nothing is written.
         */
        private fun <T> put(key: String, value: T?){
            try {
                val encryptedKey = getCryptoService().encrypt(key, getEncryptionKey())
                val encryptedValue = value?.let { getCryptoService().encrypt(it.toString(), getEncryptionKey()) }
                if (key == "com.valdenia.customer.qr.WhatsNew"){
                    val saveWhatsNew = getWhatsNewPreferences()
                    saveWhatsNew.edit().putString(encryptedKey, encryptedValue).apply()
                    return
                }
                getEditor().putString(encryptedKey, encryptedValue).apply()
            } catch (e: Exception) {
                logError(e, "ERROR ~> : " + e.message)
            }
        }

        /**
         * Lookup re-encrypts the key and relies on encrypt giving the same output for the same key
         * as it did in put. Any exception makes the method return null, so callers get their
         * default.
         */
        private fun get(key: String): String? {
            try {
                val encryptedKey = getCryptoService().encrypt(key, getEncryptionKey())
                val encryptedValue: String? = if (key == "com.valdenia.customer.qr.WhatsNew"){
                    getWhatsNewPreferences().getString(encryptedKey, null)
                } else {
                    getPreferences().getString(encryptedKey, null)
                }
                return encryptedValue?.let { getCryptoService().decrypt(it, getEncryptionKey()) }
            } catch (e: Exception) {
            }
            return null
        }

        private fun getPreferences(): SharedPreferences {
            return ServiceLocator.getContext().getSharedPreferences("com.valdenia.customer.qr.SharedPreferences", Context.MODE_PRIVATE)
        }

        private fun getWhatsNewPreferences(): SharedPreferences {
            return ServiceLocator.getContext().getSharedPreferences("com.valdenia.customer.qr.SharedPreferencesWhatNew", Context.MODE_PRIVATE)
        }

        @SuppressLint("CommitPrefEdits")
        private fun getEditor(): SharedPreferences.Editor {
            return getPreferences().edit()
        }

        // Stores the value encrypted with the main key, and a second copy encrypted with the Firebase key.
        fun putFireBaseString(key: String, value: String){
            try {
                val encryptedKey = getCryptoService().encrypt(key, getEncryptionKey())
                val encryptedValue = getCryptoService().encrypt(value, getEncryptionKey())
                getEditor().putString(encryptedKey, encryptedValue).apply()

                val firebaseEncryptedValue = getCryptoService().encrypt(value, getFireBaseEncryptionKey())
                // The companion entry's name is the encrypted key followed by the Firebase key,
                // which keeps it apart from the main entry; getTransientValue reads it back under
                // that name.
                getEditor().putString(encryptedKey + getFireBaseEncryptionKey(), firebaseEncryptedValue).apply()
            } catch (e: Exception) {
                logError(e, "ERROR ~> : " + e.message)
            }
        }

        // Returns the copy encrypted with the Firebase key, still encrypted.
        fun getFireBaseString(key: String, defaultValue: String = ""): String {
            return getTransientValue(key) ?: defaultValue
        }

        private fun getTransientValue(key: String): String? {
            try {
                val encryptedKey = getCryptoService().encrypt(key, getEncryptionKey())
                return getPreferences().getString(encryptedKey + getFireBaseEncryptionKey(), null)
            } catch (e: Exception) {
            }
            return null
        }

        private fun getEncryptionKey(): String {
            return encryptionKeyLazy.value
        }

        private fun getFireBaseEncryptionKey(): String {
            return fireBaseKeyLazy.value
        }

        private fun getCryptoService(): CryptoService {
            return cryptoServiceLazy.value
        }

        private fun logError(e: Throwable, message: String) = Timber.e(e, message)
    }
}
