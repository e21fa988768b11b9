/*
 * Keeps the app's user and UI state as key-value entries in SecureConfig, all reached through
 * static members of one companion object. Most members are one-line getters or setters bound to a
 * single key. Boolean reads either pass an explicit default or use SecureConfig's own. Separately,
 * getSessionOrCreate lazily builds one SharedPrefsCustomerPrefs and caches it in the private
 * session field. getAccountIcon derives a drawable from the stored current-home code: "WF" and
 * "TC" get their own icons, and anything else, including the empty default, gets the bank icon.
 */
package android.app

import com.valdenia.customer.qr.R

/**
 * Application session.
 * [createSession] to create new session.
 * [getSessionOrCreate] to get existing or create new session.
 */
class AppSession {

    /**
     * Holds all state and behaviour, so every call site shares the same stored values and the same
     * cached session.
     */
    companion object {

        /*
        *   KEYS
        * */

        private const val KEY_LOGGED_IN = "com.valdenia.customer.qr.LoggedIN"
        /**
         * Each key string is the storage name. Renaming one makes values saved under the old name
         * unreachable.
         */
        private const val KEY_IS_REGISTERED = "com.valdenia.customer.qr.Registered"
        private const val KEY_FINGERPRINT = "com.valdenia.customer.qr.UsedFingerprint"
        private const val KEY_PIN = "com.valdenia.customer.qr.PinCode"
        private const val KEY_USER_ID = "com.valdenia.customer.qr.CachedUserID"
        private const val KEY_ACCOUNT_ID = "com.valdenia.customer.qr.AccountId"
        private const val KEY_ACCOUNT_NICK_NAME = "com.valdenia.customer.qr.AccountName"
        private const val KEY_ACCOUNT_TYPE = "com.valdenia.customer.qr.AccountType"
        private const val KEY_USER_VALIDATED = "com.valdenia.customer.qr.UserValidated"
        private const val KEY_BALANCE = "com.valdenia.customer.qr.Balance"
        private const val KEY_EMAIL = "com.valdenia.customer.qr.Email"
        private const val KEY_ASKED_FINGERPRINT = "com.valdenia.customer.qr.AskedFingerprint"
        private const val KEY_PROXIMITY = "com.valdenia.customer.qr.Proximity"
        private const val KEY_SHOW_ACCOUNT_NUMBER = "com.valdenia.customer.qr.ShowAccountNumber"
        private const val KEY_CANCELLING = "com.valdenia.customer.qr.Cancelling"
        private const val KEY_TUTORIAL_WELFARE_HOME = "com.valdenia.customer.qr.TutorialWelfareHome"
        private const val KEY_TUTORIAL_WELFARE_HISTORY = "com.valdenia.customer.qr.TutorialWelfareHistory"
        private const val KEY_TUTORIAL_NETBANK = "com.valdenia.customer.qr.TutorialNetbank"
        private const val KEY_CURRENT_HOME = "com.valdenia.customer.qr.currentHome"
        private const val KEY_WELFARE_IMAGE = "com.valdenia.customer.qr.WelfareImage"
        private const val KEY_TUTORIAL = "com.valdenia.customer.qr.Tutorial"
        private const val KEY_PRACHARAT_CARD_NUMBER = "com.valdenia.customer.qr.pracharatCardNumber"
        private const val KEY_VALIDATE_PIN_FAILED_MAX = "com.valdenia.customer.qr.ValidatePinFailedMax"
        private const val KEY_GWALLET_ID = "com.valdenia.customer.qr.GWalletId"
        private const val KEY_SESSION_ACTIVE = "com.valdenia.customer.qr.SessionActive"
        private const val KEY_FLASH_ENABLED = "com.valdenia.customer.qr.FlashEnabled"
        private const val KEY_CACHED_QR_IMAGE = "com.valdenia.customer.qr.CachedQrImage"
        private const val KEY_ANALYTICS_USER_ID = "com.valdenia.customer.qr.AnalyticsUserId"
        private const val KEY_HIDE_AMOUNT = "com.valdenia.customer.qr.HideAmount"
        /*
        *   Public Functions
        * */

        // Session
        fun getSessionOrCreate(): SharedPrefsCustomerPrefs = session.let {

            // The first call creates and caches the prefs object. Later calls return that same
            // instance while the session field stays non-null.
            if (it == null) {

                createSession()

            } else {

                it
            }

        }

        private fun createSession(): SharedPrefsCustomerPrefs {

            val s = SharedPrefsCustomerPrefs()

            // Caching here is what makes later getSessionOrCreate calls reuse this object.
            session = s

            return s
        }

        @JvmStatic
        fun getDefaultLanguage() = SecureConfig.getLanguage("th")

        @JvmStatic
        fun getCachedUserId() = SecureConfig.getString( KEY_USER_ID )

        /**
         * Reads KEY_USER_ID, the same key as getCachedUserId, so both always return the same
         * value.
         */
        @JvmStatic
        fun getStoredUserId() = SecureConfig.getString( KEY_USER_ID )

        @JvmStatic
        fun setCachedUserId( userId: String) = SecureConfig.putString( KEY_USER_ID, userId)

        // Login
        @JvmStatic
        fun isLoggedIn() = SecureConfig.getBoolean( KEY_LOGGED_IN, false)

        @JvmStatic
        fun setLoggedIn(value: Boolean) = SecureConfig.putBoolean(KEY_LOGGED_IN, value)

        // Register
        @JvmStatic
        fun setRegistered(value: Boolean) = SecureConfig.putBoolean(KEY_IS_REGISTERED, value)

        /**
         * No default is passed, so a missing entry yields whatever SecureConfig.getBoolean returns
         * by default.
         */
        @JvmStatic
        fun isRegistered() = SecureConfig.getBoolean( KEY_IS_REGISTERED)

        // Fingerprint
        @JvmStatic
        fun setUsedFingerprint(userId: Boolean) = SecureConfig.putBoolean( KEY_FINGERPRINT, userId)

        @JvmStatic
        fun isUsedFingerprint() = SecureConfig.getBoolean( KEY_FINGERPRINT, false)

        @JvmStatic
        fun getPinCode() = SecureConfig.getString( KEY_PIN)

        @JvmStatic
        fun setPinCode(pin : String) = SecureConfig.putString( KEY_PIN, pin )

        @JvmStatic
        fun getAccountId() = SecureConfig.getString(KEY_ACCOUNT_ID)

        @JvmStatic
        fun getAccountType() = SecureConfig.getString(KEY_ACCOUNT_TYPE)

        @JvmStatic
        fun getAccountName() = SecureConfig.getString(KEY_ACCOUNT_NICK_NAME)

        @JvmStatic
        fun setUserValidated(value: Boolean) = SecureConfig.putBoolean(KEY_USER_VALIDATED, value)

        /**
         * The balance is kept as a string and reads "0" when nothing is stored.
         */
        @JvmStatic
        fun getBalance() = SecureConfig.getString(KEY_BALANCE, "0" )

        @JvmStatic
        fun getEmail() = SecureConfig.getString(KEY_EMAIL)

        @JvmStatic
        fun setAskedFingerprint(value: Boolean) = SecureConfig.putBoolean( KEY_ASKED_FINGERPRINT, value )

        @JvmStatic
        fun isAskedFingerprint() = SecureConfig.getBoolean( KEY_ASKED_FINGERPRINT )

        @JvmStatic
        fun setProximity(value: Boolean) = SecureConfig.putBoolean( KEY_PROXIMITY, value)

        @JvmStatic
        fun isProximity() = SecureConfig.getBoolean( KEY_PROXIMITY, false)

        @JvmStatic
        fun setShowAccountNumber(value: Boolean) = SecureConfig.putBoolean( KEY_SHOW_ACCOUNT_NUMBER, value)

        @JvmStatic
        fun isShowAccountNumber() = SecureConfig.getBoolean( KEY_SHOW_ACCOUNT_NUMBER, false)

        @JvmStatic
        fun setCancelling(value: Boolean) = SecureConfig.putBoolean( KEY_CANCELLING, value)

        /**
         * Defaults to true, so this reads true until setCancelling(false) has been stored.
         */
        @JvmStatic
        fun isCancelling() = SecureConfig.getBoolean( KEY_CANCELLING, true)

        /**
         * Only SecureConfig is cleared. The cached session field is not reset, so
         * getSessionOrCreate keeps returning the same prefs object afterwards.
         */
        @JvmStatic
        fun clearAll() = SecureConfig.clear()

        @JvmStatic
        fun setTutorialWelfareHome(value:Boolean) = SecureConfig.putBoolean(KEY_TUTORIAL_WELFARE_HOME, value)

        /**
         * The tutorial flags here and below default to true until a false value is saved.
         */
        @JvmStatic
        fun isTutorialWelfareHome() = SecureConfig.getBoolean( KEY_TUTORIAL_WELFARE_HOME, true)

        @JvmStatic
        fun setTutorialWelfareHistory(value:Boolean) = SecureConfig.putBoolean(KEY_TUTORIAL_WELFARE_HISTORY, value)

        @JvmStatic
        fun isTutorialWelfareHistory() = SecureConfig.getBoolean( KEY_TUTORIAL_WELFARE_HISTORY, true)

        @JvmStatic
        fun setTutorialNetbank(value:Boolean) = SecureConfig.putBoolean(KEY_TUTORIAL_NETBANK, value)

        @JvmStatic
        fun isTutorialNetbank() = SecureConfig.getBoolean( KEY_TUTORIAL_NETBANK, true)

        /**
         * Calling with no argument stores an empty string, which getAccountIcon maps to the bank
         * icon.
         */
        @JvmStatic
        fun setCurrentHome(page: String = "") = SecureConfig.putString(KEY_CURRENT_HOME, page)

        @JvmStatic
        fun getCurrentHome( default: String = "") = SecureConfig.getString(KEY_CURRENT_HOME,default)

        @JvmStatic
        fun setPracharatCardNumber( cardNo: String ) = SecureConfig.putString(KEY_PRACHARAT_CARD_NUMBER,cardNo)

        /**
         * Returns an empty string when no card number has been saved.
         */
        @JvmStatic
        fun getPracharatCardNumber() = SecureConfig.getString( KEY_PRACHARAT_CARD_NUMBER, "")

        @JvmStatic
        fun isTutorial() = SecureConfig.getBoolean(KEY_TUTORIAL)

        @JvmStatic
        fun setWelfareImage( image: String ) = SecureConfig.putString(KEY_WELFARE_IMAGE, image )

        @JvmStatic
        fun getWelfareImage() = SecureConfig.getString(KEY_WELFARE_IMAGE)

        @JvmStatic
        fun setValidatePinFailedMax( value: Boolean ) = SecureConfig.putBoolean( KEY_VALIDATE_PIN_FAILED_MAX, value )

        @JvmStatic
        fun getGWalletId() = SecureConfig.getString(KEY_GWALLET_ID)

        // Icon of the account the current home pays from.
        @JvmStatic
        fun getAccountIcon() = when (getCurrentHome()) {
            "WF" -> R.drawable.ic_menu_welfare
            "TC" -> R.drawable.ic_menu_g_wallet
            else -> R.drawable.ic_bank_ktb
        }

        // Set while a screen that counts toward the inactivity timeout is in front.
        @JvmStatic
        fun setSessionActive(value: Boolean) = SecureConfig.putBoolean(KEY_SESSION_ACTIVE, value)

        @JvmStatic
        fun setFlashEnabled(value: Boolean) = SecureConfig.putBoolean(KEY_FLASH_ENABLED, value)

        /**
         * Returns the companion object itself, so instance.isLoggedIn() and
         * AppSession.isLoggedIn() do the same thing.
         */
        val instance get() = this

        var isHideAmountEnabled: Boolean
            get() = SecureConfig.getBoolean(KEY_HIDE_AMOUNT)
            set(value) = SecureConfig.putBoolean(KEY_HIDE_AMOUNT, value)

        // Id sent to analytics; callers keep the first one stored.
        var userId: String
            get() = SecureConfig.getString(KEY_ANALYTICS_USER_ID)
            set(value) = SecureConfig.putString(KEY_ANALYTICS_USER_ID, value)

        /**
         * This and setUserIdEnhance delegate to the userId property, so they share
         * KEY_ANALYTICS_USER_ID.
         */
        fun getUserIdEnhance() = userId

        fun setUserIdEnhance(value: String) { userId = value }

        /**
         * The QR image is stored as a string under its own key and is read back unchanged.
         */
        var cachedQrImage: String
            get() = SecureConfig.getString(KEY_CACHED_QR_IMAGE)
            set(value) = SecureConfig.putString(KEY_CACHED_QR_IMAGE, value)

        /*
        *     Constants & Variables
        * */

        private var session: SharedPrefsCustomerPrefs? = null
    }
}
