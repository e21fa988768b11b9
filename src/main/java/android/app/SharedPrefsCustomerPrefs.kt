/*
 * Implements CustomerPrefs as a thin layer over SecureConfig and keeps no state of its own: each
 * method pairs one fixed key from the companion with a single put, get or delete call. Simple
 * values use typed accessors, while the source-of-funds list and the invalid-phone record are
 * written as JSON with Gson and parsed back on read. Each getter picks its own fallback for a
 * missing key, so defaults differ from method to method.
 */
package android.app

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharedPrefsCustomerPrefs : CustomerPrefs {
    /**
     * These key strings are the only link between a write and a later read, so changing one leaves
     * data stored under the old key unreachable.
     */
    companion object {
        const val CACHED_USER_ID_KEY = "com.valdenia.customer.qr.CachedUserID"
        const val LOGGED_IN_KEY = "com.valdenia.customer.qr.LoggedIN"
        const val REGISTERED_KEY = "com.valdenia.customer.qr.Registered"
        const val ACCOUNT_ID_KEY = "com.valdenia.customer.qr.AccountId"
        const val ACCOUNT_TYPE_KEY = "com.valdenia.customer.qr.AccountType"
        const val ACCOUNT_NAME_KEY = "com.valdenia.customer.qr.AccountName"
        const val BALANCE_KEY = "com.valdenia.customer.qr.Balance"
        const val TUTORIAL_WL_HOME_KEY = "com.valdenia.customer.qr.TutorialWelfareHome"
        const val TUTORIAL_NETBANK_KEY = "com.valdenia.customer.qr.TutorialNetbank"
        const val TUTORIAL_TOURISM_KEY = "com.valdenia.customer.qr.TutorialTourism"
        const val GUIDELINE_VERSION_NETBANK = "com.valdenia.customer.qr.VersionNumberNetbank"
        const val GUIDELINE_VERSION_WELFARE = "com.valdenia.customer.qr.VersionNumberWelfare"
        const val GUIDELINE_VERSION_TOURISM = "com.valdenia.customer.qr.VersionNumberTourism"
        const val GUIDELINE_VERSION_WHATNEW = "com.valdenia.customer.qr.VersionNumberWhatNew"
        const val CURRENT_HOME_KEY = "com.valdenia.customer.qr.currentHome"
        const val FIREBASE_TOKEN_KEY = "com.valdenia.customer.qr.FirebaseToken"
        const val WHATSNEW_KEY = "com.valdenia.customer.qr.WhatsNew"
        const val WELFARE_IMAGE_KEY = "com.valdenia.customer.qr.WelfareImage"
        const val VALIDATE_PIN_FAILED_MAX_KEY = "com.valdenia.customer.qr.ValidatePinFailedMax"
        const val CACHED_OTP_TIMESTAMP_KEY = "com.valdenia.customer.qr.CachedOTPTimestamp"
        const val PHONE_NUMBER_INVALID_KEY = "com.valdenia.customer.qr.phoneNumberInvalid"
        const val SOURCE_OF_FUND_KEY = "com.valdenia.customer.qr.SourceOfFund"
        const val PRACHARAT_CARD_NUMBER_KEY = "com.valdenia.customer.qr.pracharatCardNumber"
        const val G_WALLET_ID_KEY = "com.valdenia.customer.qr.GWalletId"
        const val G_WALLET_SHOULD_REGISTER_KEY = "com.valdenia.customer.qr.GWalletShouldRegisterDevice"
        const val CITIZEN_ID_CARD_KEY = "com.valdenia.customer.qr.CitizenIDCard"
        const val NUMBER_OF_BLINKS_KEY = "com.valdenia.customer.qr.NumberOfBlinks"
    }


    /**
     * The whole list is stored as one JSON array string that replaces any earlier list; an empty
     * list is written as an empty array, and the key is kept.
     */
    override fun saveSourceOfFunds(sourceOfFunds: List<SourceOfFundModel>) {
        SecureConfig.putString(SOURCE_OF_FUND_KEY, Gson().toJson(sourceOfFunds))
    }

    override fun getSourceOfFunds(): List<SourceOfFundModel>? {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds SourceOfFundModel objects instead of untyped maps.
        val listType = object : TypeToken<List<SourceOfFundModel>>() {}.type

        // A missing key falls back to "[]", which parses to an empty list; a malformed stored
        // string makes Gson throw.
        return gson.fromJson(SecureConfig.getString(SOURCE_OF_FUND_KEY, "[]"), listType)
    }

    override fun deleteSourceOfFunds() {
        SecureConfig.delete(SOURCE_OF_FUND_KEY)
    }

    override fun getLanguage(): String {
        // Language has its own SecureConfig accessor instead of a key from the companion, with
        // "th" as the fallback.
        return SecureConfig.getLanguage("th")
    }

    override fun getCachedUserId(): String {
        return SecureConfig.getString(CACHED_USER_ID_KEY)
    }

    override fun isLoggedIn(): Boolean {
        return SecureConfig.getBoolean(LOGGED_IN_KEY, false)
    }

    override fun setLoggedIn(value: Boolean) {
        SecureConfig.putBoolean(LOGGED_IN_KEY, value)
    }

    override fun isRegistered(): Boolean {
        // isRegistered, getCachedUserId, getAccountId and getGWalletId call the overloads that
        // take no fallback, so what they return for a missing key is decided by SecureConfig.
        return SecureConfig.getBoolean(REGISTERED_KEY)
    }

    override fun getAccountId(): String {
        return SecureConfig.getString(ACCOUNT_ID_KEY)
    }

    override fun setAccountId(accountId: String) {
        SecureConfig.putString(ACCOUNT_ID_KEY, accountId)
    }

    override fun setAccountType(accountType: String) {
        SecureConfig.putString(ACCOUNT_TYPE_KEY, accountType)
    }

    override fun setAccountName(accountName: String) {
        SecureConfig.putString(ACCOUNT_NAME_KEY, accountName)
    }

    override fun setBalance(balance: String) {
        SecureConfig.putString(BALANCE_KEY, balance)
    }

    override fun getBalance(): String {
        // Balance is kept as text and reads as "0" until it is first set.
        return SecureConfig.getString(BALANCE_KEY, "0")
    }

    override fun clearAll() {
        // Clears SecureConfig as a whole instead of deleting keys one at a time; afterwards the
        // tutorial and What's New flags read true again because of their fallbacks.
        SecureConfig.clear()
    }

    override fun deleteKey(key: String) {
        // The key is used as given, so callers must pass a companion constant for it to match what
        // a setter wrote.
        SecureConfig.delete(key)
    }

    override fun setTutorialWelfareHome(value: Boolean) {
        SecureConfig.putBoolean(TUTORIAL_WL_HOME_KEY, value)
    }

    override fun isTutorialWelfareHome(): Boolean {
        // Tutorial flags default to true, so each tutorial reads as due until its setter stores
        // false.
        return SecureConfig.getBoolean(TUTORIAL_WL_HOME_KEY, true)
    }

    override fun setTutorialNetbank(value: Boolean) {
        SecureConfig.putBoolean(TUTORIAL_NETBANK_KEY, value)
    }

    override fun isTutorialNetbank(): Boolean {
        return SecureConfig.getBoolean(TUTORIAL_NETBANK_KEY, true)
    }

    override fun setTutorialTourism(value: Boolean) {
        SecureConfig.putBoolean(TUTORIAL_TOURISM_KEY, value)
    }

    override fun isTutorialTourism(): Boolean {
        return SecureConfig.getBoolean(TUTORIAL_TOURISM_KEY, true)
    }

    override fun setVersionNumberWhatNew(version: String) {
        SecureConfig.putString(GUIDELINE_VERSION_WHATNEW, version)
    }

    override fun getVersionNumberWhatNew(): String {
        // Guideline versions read as an empty string until set; the appVersion properties in
        // CustomerPrefs go through these same methods and keys.
        return SecureConfig.getString(GUIDELINE_VERSION_WHATNEW, "")
    }

    override fun setVersionNumberNetbank(version: String) {
        SecureConfig.putString(GUIDELINE_VERSION_NETBANK, version)
    }

    override fun getVersionNumberNetbank(): String {
        return SecureConfig.getString(GUIDELINE_VERSION_NETBANK, "")
    }

    override fun setVersionNumberWelfare(version: String) {
        SecureConfig.putString(GUIDELINE_VERSION_WELFARE, version)
    }

    override fun getVersionNumberWelfare(): String {
        return SecureConfig.getString(GUIDELINE_VERSION_WELFARE, "")
    }

    override fun setVersionNumberTourism(version: String) {
        SecureConfig.putString(GUIDELINE_VERSION_TOURISM, version)
    }

    override fun getVersionNumberTourism(): String {
        return SecureConfig.getString(GUIDELINE_VERSION_TOURISM, "")
    }

    override fun setCurrentHome(page: String) {
        SecureConfig.putString(CURRENT_HOME_KEY, page)
    }

    /**
     * An override cannot restate a default, so it inherits default = "" from the interface, and a
     * call with no argument gets an empty string when no tab is stored.
     */
    override fun getCurrentHome(default: String): String {
        return SecureConfig.getString(CURRENT_HOME_KEY, default)
    }

    override fun setPracharatCardNumber(cardNo: String) {
        SecureConfig.putString(PRACHARAT_CARD_NUMBER_KEY, cardNo)
    }

    override fun getPracharatCardNumber(): String {
        return SecureConfig.getString(PRACHARAT_CARD_NUMBER_KEY, "")
    }

    override fun isWhatsNew(): Boolean {
        return SecureConfig.getBoolean(WHATSNEW_KEY, true)
    }

    override fun setWhatsNew(value: Boolean) {
        SecureConfig.putBoolean(WHATSNEW_KEY, value)
    }

    /**
     * These token methods are not in CustomerPrefs, so only code holding this concrete type can
     * reach them.
     */
    fun setFirebaseToken(token: String) {
        SecureConfig.putString(FIREBASE_TOKEN_KEY, token)
    }

    fun getFirebaseToken(): String {
        // With no stored token the fallback is "NOFCM:" plus the device id; for example, a device
        // id of abc123 yields "NOFCM:abc123".
        return SecureConfig.getString(FIREBASE_TOKEN_KEY, "NOFCM:" + ServiceLocator.getDeviceId())
    }

    override fun setGWalletId(gWalletId: String) {
        SecureConfig.putString(G_WALLET_ID_KEY, gWalletId)
    }

    override fun getGWalletId(): String {
        return SecureConfig.getString(G_WALLET_ID_KEY)
    }

    override fun setGWalletShouldRegisterDevice(value: Boolean) {
        SecureConfig.putBoolean(G_WALLET_SHOULD_REGISTER_KEY, value)
    }

    override fun shouldRegisterGWalletDevice(): Boolean {
        // deleteGWalletShouldRegisterDevice removes the key, so this read then returns
        // SecureConfig's default instead of a stored value.
        return SecureConfig.getBoolean(G_WALLET_SHOULD_REGISTER_KEY)
    }

    override fun deleteGWalletShouldRegisterDevice() {
        SecureConfig.delete(G_WALLET_SHOULD_REGISTER_KEY)
    }

    override fun deleteWelfareImage() {
        SecureConfig.delete(WELFARE_IMAGE_KEY)
    }

    override fun isValidatePinFailedMax(): Boolean {
        return SecureConfig.getBoolean(VALIDATE_PIN_FAILED_MAX_KEY, false)
    }

    override fun saveCachedOtpTimestamp(timestamp: Long) {
        SecureConfig.putLong(CACHED_OTP_TIMESTAMP_KEY, timestamp)
    }

    override fun getCachedOtpTimestamp(): Long {
        // deleteCachedOtpTimestamp removes the key instead of writing zero, so a later read here
        // gets SecureConfig.getLong's default.
        return SecureConfig.getLong(CACHED_OTP_TIMESTAMP_KEY)
    }

    override fun deleteCachedOtpTimestamp() {
        SecureConfig.delete(CACHED_OTP_TIMESTAMP_KEY)
    }

    override fun savePhoneNumberInvalid(phoneInvalid: PhoneInvalid) {
        SecureConfig.putString(PHONE_NUMBER_INVALID_KEY, Gson().toJson(phoneInvalid))
    }

    override fun getPhoneNumberInvalid(): PhoneInvalid {
        // A missing record falls back to "{}", so Gson returns an empty PhoneInvalid instance, not
        // null.
        return Gson().fromJson(SecureConfig.getString(PHONE_NUMBER_INVALID_KEY, "{}"), PhoneInvalid::class.java)
    }

    override fun getCitizenIdCard(): String {
        return SecureConfig.getString(CITIZEN_ID_CARD_KEY)
    }

    override fun saveCitizenIdCard(base64Image: String) {
        SecureConfig.putString(CITIZEN_ID_CARD_KEY, base64Image)
    }

    override fun deleteCitizenIdCard() {
        SecureConfig.delete(CITIZEN_ID_CARD_KEY)
    }

    override fun saveNumberOfBlinks(number: Int) {
        SecureConfig.putInt(NUMBER_OF_BLINKS_KEY, number)
    }

    override fun getNumberOfBlinks(): Int {
        return SecureConfig.getInt(NUMBER_OF_BLINKS_KEY, 0)
    }
}
