/*
 * Receives verification results and the invalid-mobile-number prompt from NetBankVerifyPresenter.
 */
package android.app

interface NetBankVerifyView : AppView {
    fun onNetBankVerified(custCif: String, mobileNo: String)
    fun onCardVerified(cardNo: String, mobileNo: String)
    fun showInvalidMobileNoDialog()
}
