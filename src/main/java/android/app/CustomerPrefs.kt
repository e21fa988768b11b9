package android.app

/**
 * Customer session, account, tutorial and cached-data settings. The default "" for getCurrentHome
 * is declared here because an override cannot restate a default parameter value.
 */
interface CustomerPrefs {

    /**
     * False when never stored, in SharedPrefsCustomerPrefs.
     */
    fun isLoggedIn(): Boolean

    fun setLoggedIn(value: Boolean)

    /**
     * Falls back to "th" when no language is stored, in SharedPrefsCustomerPrefs.
     */
    fun getLanguage(): String

    /**
     * This interface offers no setter for the cached user id.
     */
    fun getCachedUserId(): String

    /**
     * This interface offers no setter for the registered flag.
     */
    fun isRegistered(): Boolean

    fun getAccountId(): String

    fun setAccountId(accountId: String)

    /**
     * Account type and name can be written through this interface but not read.
     */
    fun setAccountType(accountType: String)

    fun setAccountName(accountName: String)

    /**
     * The balance is kept as a string. SharedPrefsCustomerPrefs returns "0" before the first
     * setBalance.
     */
    fun setBalance(balance: String)

    fun getBalance(): String

    /**
     * Clear all preferences
     */
    fun clearAll()

    /**
     * Delete single stored key
     */
    fun deleteKey(key: String)

    /**
     * Store the welfare home is should display tutorial
     */
    fun setTutorialWelfareHome(value: Boolean)

    /**
     * Check welfare home is should display tutorial
     */
    fun isTutorialWelfareHome(): Boolean

    /**
     * Store the netbank is should display tutorial
     */
    fun setTutorialNetbank(value: Boolean)

    /**
     * Check netbank is should display tutorial
     */
    fun isTutorialNetbank(): Boolean

    /**
     * Store the tourism is should display tutorial
     */
    fun setTutorialTourism(value: Boolean)

    /**
     * Check tourism is should display tutorial
     */
    fun isTutorialTourism(): Boolean


    /**
     * Store the guideline slug version number
     */
     fun setVersionNumberWhatNew(version: String)

    /**
     * Get the guideline slug version number
     */
     fun getVersionNumberWhatNew(): String

    /**
     * Store the guideline slug version number
     */
     fun setVersionNumberNetbank(version: String)

    /**
     * Get the guideline slug version number
     */
     fun getVersionNumberNetbank(): String

    /**
     * Store the guideline slug version number
     */
     fun setVersionNumberWelfare(version: String)

    /**
     * Get the guideline slug version number
     */
     fun getVersionNumberWelfare(): String

    /**
     * Store the guideline slug version number
     */
     fun setVersionNumberTourism(version: String)

    /**
     * Get the guideline slug version number
     */
     fun getVersionNumberTourism(): String

    /**
     * The stored version of each home section (the guideline version numbers above), as properties.
     */
    var appVersionNetbank: String
        get() = getVersionNumberNetbank()
        set(value) = setVersionNumberNetbank(value)

    var appVersionWelfare: String
        get() = getVersionNumberWelfare()
        set(value) = setVersionNumberWelfare(value)

    var appVersionTourism: String
        get() = getVersionNumberTourism()
        set(value) = setVersionNumberTourism(value)

    /**
     * Store current home tab
     */
    fun setCurrentHome(page: String)

    /**
     * Get current home tab
     */
    fun getCurrentHome(default: String = ""): String

    /**
     * Store pracharatCardNumber
     */
     fun setPracharatCardNumber(cardNo: String)

    /**
     * Get pracharatCardNumber
     */
     fun getPracharatCardNumber(): String

    /**
     * Check whether whatsNew should be shown
     */
     fun isWhatsNew(): Boolean

    /**
     * Store whether whatsNew should be shown
     */
     fun setWhatsNew(value: Boolean)

    /**
     * Store the G-Wallet id
     */
    fun setGWalletId(gWalletId: String)

    /**
     * Gets the G-Wallet id
     */
    fun getGWalletId(): String

    /**
     * Save gWallet device registration need
     */
    fun setGWalletShouldRegisterDevice(value: Boolean)

    /**
     * Check whether gWallet device registration is needed. deleteGWalletShouldRegisterDevice
     * removes the flag instead of storing false.
     */
    fun shouldRegisterGWalletDevice(): Boolean


    /**
     * Delete gWallet device registration need
     */
    fun deleteGWalletShouldRegisterDevice()

    /**
     * Delete welfareImage
     */
    fun deleteWelfareImage()

    /**
     * Save citizen id card
     */
    fun saveCitizenIdCard(base64Image: String)

    /**
     * Get citizen id card
     */
    fun getCitizenIdCard(): String

    /**
    * Delete citizenIdCard
    */
    fun deleteCitizenIdCard()

    /**
     * Check whether PIN validation has failed the maximum number of times
     */
    fun isValidatePinFailedMax(): Boolean

    /**
     * Save cached OTP timestamp
     */
    fun saveCachedOtpTimestamp(timestamp: Long)

    /**
     * Get cached OTP timestamp
     */
    fun getCachedOtpTimestamp(): Long

    /**
     * Delete cached OTP timestamp
     */
    fun deleteCachedOtpTimestamp()


    /**
     * Save invalid phone number info
     */
    fun savePhoneNumberInvalid(phoneInvalid: PhoneInvalid)

    /**
     * Get invalid phone number info
     */
    fun getPhoneNumberInvalid(): PhoneInvalid

    /**
     * Save sourceOfFunds
     */
    fun saveSourceOfFunds(sourceOfFunds: List<SourceOfFundModel>)

    /**
     * Get sourceOfFunds
     */
    fun getSourceOfFunds(): List<SourceOfFundModel>?

    /**
     * Delete sourceOfFunds
     */
    fun deleteSourceOfFunds()


    /**
     * Get number of blinks
     */
    fun getNumberOfBlinks(): Int

    /**
     * Save number of blinks
     */
    fun saveNumberOfBlinks(number: Int)

}
