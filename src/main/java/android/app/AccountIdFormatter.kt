/*
 * Builds display strings for account identifiers, choosing between masked and fully formatted
 * forms from the home type and settings held in AppSession. getDisplayAccountId masks the id
 * through resolveAccountId only when account numbers are shown and the home is not tourism.
 * Otherwise it formats the id by its AnyIdType. formatAccountId formats numeric ids either per
 * home type or by length.
 */
package android.app

object AccountIdFormatter {
    fun getDisplayAccountId(type: AnyIdType, acctId: String): String {
        val showAccountNumber = AppSession.isShowAccountNumber()
        val s = AppSession.getCurrentHome()
        // Tourism homes never take the masking path, even when showing account numbers is on.
        val condition = !HomeTypes.isTourismHome(s) && showAccountNumber
        return if (condition) {
            resolveAccountId(acctId, s)
        } else {
            AnyIdValue(type, acctId).formattedId
        }
    }
    
    fun formatAccountId(acctId: String, forceAccountIdFormat: Boolean = false): String {
        var result = acctId
        // Non-numeric input is returned unchanged, and that includes an empty string. The regex
        // accepts an optional minus sign and a decimal part, so "-12.5" counts as numeric.
        if (acctId.isNumeric()) {
            result = if (forceAccountIdFormat) {
                formatAccountIdByLength(acctId)
            } else if (HomeTypes.isWelfareHome(AppSession.getCurrentHome())) {
                // For welfare homes the acctId argument is ignored, and the card number stored in
                // the session is formatted instead.
                AnyIdValue(AnyIdType.WELFARE_ID, AppSession.getPracharatCardNumber()).formattedId
            } else if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
                "G-Wallet ID: ${AnyIdValue(AnyIdType.G_WALLET_ID, acctId).formattedId}"
            } else {
                formatAccountIdByLength(acctId)
            }
        }
        return result
    }
    
    private fun formatAccountIdByLength(s: String): String {
        // Example: an 11-digit id uses ACCOUNT_ID_2, while a 10-digit id uses ACCOUNT_ID.
        val condition = s.length > 10
        return if (condition) {
            AnyIdValue(AnyIdType.ACCOUNT_ID_2, s).formattedId
        } else {
            AnyIdValue(AnyIdType.ACCOUNT_ID, s).formattedId
        }
    }
    
    private fun String.isNumeric() = matches(Regex("-?\\d+(\\.\\d+)?"))
    
    // Picks the masking that matches the given home type.
    private fun resolveAccountId(s: String, currentHome: String): String {
        // If none of the registered actions runs for currentHome, the empty string stays as the
        // result.
        var result = ""
        HomeTypeSwitch().apply {
            setAcAction {
                result = AmountFormatter.maskAccountId(s)
            }
            setWfAction {
                result = AmountFormatter.maskWelfareId(s)
            }
            setTcAction {
                result = AmountFormatter.maskAccountId(s)
            }
            onHomeSelected(currentHome)
        }
        return result
    }
    
    
    /**
     * Returns the stored G-Wallet id only for a tourism home, and valueIfFalse otherwise.
     */
    fun getPreferenceOrDefault(prefs: CustomerPrefs, valueIfFalse: String = ""): String {
        return if (HomeTypes.isTourismHome(prefs.getCurrentHome())) {
            prefs.getGWalletId()
        } else {
            valueIfFalse
        }
    }
    
    
}
